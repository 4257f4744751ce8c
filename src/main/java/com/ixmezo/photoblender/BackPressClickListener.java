/*
 * Forwards a view click to the activity's back-press handling, and prints any exception it throws
 * instead of letting it reach the click dispatcher.
 */
package com.ixmezo.photoblender;

import android.view.View;

/**
 * Click listener that calls activity.onBackPressed().
 */
class BackPressClickListener implements View.OnClickListener {
  final MainActivity activity;

  BackPressClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    try {
      activity.onBackPressed();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
