package com.dorrezo.space.code;

import com.dorrezo.space.DorrezoError;
import com.dorrezo.space.common.util.log.SLog;

/**
 * Where the SDK reports its events to the ad service. The service is not part of this project, so
 * each event is only logged (tag "SLog"): placement, event name and error.
 */
public class AdReporter {

    public static void report(String placementId, String event) {
        SLog.logD("report " + event + ", pid = " + placementId);
    }

    public static void reportError(String placementId, String event, DorrezoError error) {
        SLog.logD("report " + event + ", pid = " + placementId + ", error = " + error);
    }
}
