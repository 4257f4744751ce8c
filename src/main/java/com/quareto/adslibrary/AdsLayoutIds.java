/*
 * Gathers layout ids in one final class of constants: each public static final int takes the
 * R.layout value of the same name, so code can name these layouts through AdsLayoutIds. There are
 * no methods or other state, and adding a layout means adding one more line that reads its
 * like-named R.layout field.
 */
package com.quareto.adslibrary;

public final class AdsLayoutIds {
    public static final int activity_interstitial = R.layout.activity_interstitial;
    public static final int moreapp_ad_layout = R.layout.moreapp_ad_layout;
    public static final int moreapp_ad_item = R.layout.moreapp_ad_item;
    public static final int notification_action = R.layout.notification_action;
    public static final int notification_action_tombstone = R.layout.notification_action_tombstone;
    public static final int notification_media_action = R.layout.notification_media_action;
    public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
    public static final int notification_template_big_media = R.layout.notification_template_big_media;
    public static final int notification_template_big_media_custom = R.layout.notification_template_big_media_custom;
    public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
    public static final int notification_template_big_media_narrow_custom = R.layout.notification_template_big_media_narrow_custom;
    public static final int notification_template_lines_media = R.layout.notification_template_lines_media;
    public static final int notification_template_media = R.layout.notification_template_media;
    public static final int notification_template_media_custom = R.layout.notification_template_media_custom;
    public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
    public static final int notification_template_part_time = R.layout.notification_template_part_time;
    public static final int notification_template_icon_group = R.layout.notification_template_icon_group;

    /**
     * Set apart by a blank line but built the same way, reading the R.layout field that shares its
     * name; none of these values is computed or changed here.
     */
    public static final int notification_template_custom_big = R.layout.notification_template_custom_big;
}
