package com.dorrezo.space.code;

/**
 * Settings of one placement. type: 0 interactive, 1 offer wall, 2 GSpace.
 */
public class PlacementInfo {
    public int type;
    public boolean closeVisible;
}
