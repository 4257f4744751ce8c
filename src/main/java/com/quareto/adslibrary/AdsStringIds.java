/*
 * Three string ids, each read from the R.string field of the same name.
 */
package com.quareto.adslibrary;

public final class AdsStringIds {
    public static final int loadingads = R.string.loadingads;

    public static final int otherapps = R.string.otherapps;

    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
}
