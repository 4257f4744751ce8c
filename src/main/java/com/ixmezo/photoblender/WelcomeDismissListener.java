/*
 * When a welcome dialog closes, creates a new FrameLayout for the activity and starts loading a
 * full-width native ad into it.
 */
package com.ixmezo.photoblender;

import android.content.DialogInterface;
import android.widget.FrameLayout;

class WelcomeDismissListener
    implements android.content.DialogInterface.OnDismissListener
{
    final WelcomeActivity activity;

    WelcomeDismissListener(WelcomeActivity welcomeactivity) {
        activity = welcomeactivity;
    }

       public void onDismiss(DialogInterface dialoginterface)
    {
    	 // Replaces the activity's adContainer field. Because fullWidth is true, loadInto sizes
    	 // the new container to 250 dp.
    	 activity.adContainer = new FrameLayout(activity);
		 NativeAdLoader adLoader = new NativeAdLoader();
		 adLoader.loadInto(activity, activity.adContainer, true);
    }
}
