/*
 * Locks the CropActivity crop frame to 3:5 on click, so a frame 300 px wide stays 500 px tall.
 */
package com.ixmezo.photoblender;

import android.view.View;

class CropRatio35Listener implements View.OnClickListener
{


    final CropActivity activity;

    CropRatio35Listener(CropActivity cropactivity)
    {

        activity = cropactivity;
    }

    public void onClick(View view)
    {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(3, 5);

    }
}
