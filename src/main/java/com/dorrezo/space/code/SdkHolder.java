package com.dorrezo.space.code;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State the SDK keeps for the running GSpace session, by placement ID.
 */
public class SdkHolder {
    public final Map<String, Object> sessions = new ConcurrentHashMap<>();

    public void reset() {
        sessions.clear();
    }

    public static class Registry {
        public static final SdkHolder instance = new SdkHolder();
    }
}
