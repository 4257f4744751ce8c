package com.quareto.backgroundsystem;

/**
 * Grid columns per orientation, and whether a tapped background is previewed before it is chosen.
 */
public class GridSpanHelper {
    public static int getPortraitSpanCount() {
        return 3;
    }

    public static int getLandscapeSpanCount() {
        return 5;
    }

    public static boolean isPreviewEnabled() {
        return true;
    }
}
