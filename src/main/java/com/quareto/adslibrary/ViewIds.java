/*
 * Holds view id constants in one final class: each public static final int reads the R.id field
 * with the identical name, so lookups such as findViewById can go through ViewIds. No value is
 * derived or changed here, and the blank lines only split the entries into loose groups.
 */
package com.quareto.adslibrary;

public final class ViewIds {
    /**
     * app_icon and app_name come first; like every entry below, each is a direct read of R.id
     * under an unchanged name.
     */
    public static final int app_icon = R.id.app_icon;
    public static final int app_name = R.id.app_name;
    public static final int action0 = R.id.action0;
    public static final int async = R.id.async;
    public static final int blocking = R.id.blocking;
    public static final int chronometer = R.id.chronometer;
    public static final int forever = R.id.forever;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int info = R.id.info;
    public static final int italic = R.id.italic;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int media_actions = R.id.media_actions;
    public static final int end = R.id.end;
    public static final int end_padder = R.id.end_padder;
    public static final int title = R.id.title;
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int time = R.id.time;
    public static final int gridView = R.id.gridView;
    public static final int otherapps = R.id.otherapps;
    public static final int image = R.id.image;
    public static final int close = R.id.close;
    public static final int ll = R.id.ll;
    public static final int none = R.id.none;

    public static final int action_container = R.id.action_container;
    public static final int actions = R.id.actions;

    /**
     * left, right, top and bottom form a group of four, each a plain copy of its like-named R.id
     * value.
     */
    public static final int left = R.id.left;
    public static final int right = R.id.right;
    public static final int top = R.id.top;
    public static final int bottom = R.id.bottom;

    /**
     * The remaining ids follow the same one-field-per-resource rule, so renaming an entry here
     * does not rename the underlying R.id field.
     */
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    public static final int action_text = R.id.action_text;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int action_divider = R.id.action_divider;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int action_image = R.id.action_image;
    public static final int start = R.id.start;
    public static final int cancel_action = R.id.cancel_action;
}
