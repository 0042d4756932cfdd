package com.dorrezo.space;

/**
 * GSpace rewards answered to a query; passed through to the app as is.
 */
public class GSpaceReward {
}
