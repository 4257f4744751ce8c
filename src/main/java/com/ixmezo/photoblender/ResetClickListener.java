package com.ixmezo.photoblender;

import android.view.View;
import android.widget.RelativeLayout;

import th.com.blenderapril.R;

class ResetClickListener implements View.OnClickListener {

    final MainActivity activity;

    ResetClickListener(MainActivity mainactivity) {


        this.activity = mainactivity;
    }

    public void onClick(View view) {
        BrushImageView brushimageview = MainActivity.brushImageView;
        if (brushimageview != null) {

            brushimageview.setBitmap(null);

            RelativeLayout parent = (RelativeLayout) MainActivity.brushImageView.getParent();
            parent.removeAllViews();
            parent.setOnTouchListener(null);
            activity.canvasLayout.removeView(parent);
            MainActivity.brushImageView = null;
            MainActivity.editControls.setVisibility(View.INVISIBLE);
            MainActivity.adjustPanel.setVisibility(View.GONE);
            MainActivity.adjustMode = true;
            MainActivity.adjustButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.adjust, 0, 0);
            activity.updateButtons(false);
        }
    }
}
