package com.dorrezo.space;

/**
 * Rewards answered to a query; passed through to the app as is.
 */
public class DorrezoReward {
}
