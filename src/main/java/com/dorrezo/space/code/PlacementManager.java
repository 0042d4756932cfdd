package com.dorrezo.space.code;

/**
 * Holds the placement config the SDK loaded.
 */
public class PlacementManager {
    public PlacementConfig config;

    public static class Holder {
        public static final PlacementManager instance = new PlacementManager();
    }
}
