package com.ixmezo.photoblender;

import android.view.View;

class CropAspectClickListener implements View.OnClickListener
{


    final CropActivity activity;

    CropAspectClickListener(CropActivity cropactivity)
    {

        activity = cropactivity;
    }

    public void onClick(View view)
    {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.cropImageView.setAspectRatio(3, 5);

    }
}
