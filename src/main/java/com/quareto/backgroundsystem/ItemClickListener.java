/*
 * Tap and long-press callbacks by adapter position for the grid screens.
 */
package com.quareto.backgroundsystem;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
