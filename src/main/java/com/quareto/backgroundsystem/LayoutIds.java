package com.quareto.backgroundsystem;

/**
 * Mirrors the library's R.layout values for its screens and grid items.
 */
public final class LayoutIds {
    public static final int activity_categories = R.layout.activity_categories;
    public static final int category_item = R.layout.category_item;
    public static final int activity_browsebackgrounds = R.layout.activity_browsebackgrounds;
    public static final int activity_displayimage = R.layout.activity_displayimage;
    public static final int background_item = R.layout.background_item;
}
