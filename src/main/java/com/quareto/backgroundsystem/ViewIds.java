package com.quareto.backgroundsystem;

/**
 * Mirrors the library's R.id values that its screens look up.
 */
public final class ViewIds {
    public static final int recyclerView = R.id.recyclerView;
    public static final int display_rel = R.id.display_rel;
    public static final int progressBar = R.id.progressBar;
    public static final int textView = R.id.textView;
    public static final int imageView = R.id.imageView;
    public static final int header_text = R.id.header_text;
    public static final int select = R.id.select;
}
