/*
 * Maps each placement id to its PlacementInfo; PlacementManager.config holds one.
 */
package com.dorrezo.space.code;

import java.util.Map;

public class PlacementConfig {
    public Map<String, PlacementInfo> placements;
}
