package com.quareto.backgroundsystem;

/**
 * Mirrors the library's R.drawable values.
 */
public final class DrawableIds {
    public static final int ic_trans_background = R.drawable.ic_trans_background;
}
