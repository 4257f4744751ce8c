/*
 * Removes the selected layer from the editor canvas and puts the edit controls back in their
 * no-selection state; with no layer selected a click does nothing.
 */
package com.ixmezo.photoblender;

import android.view.View;
import android.widget.RelativeLayout;

import th.com.blenderapril.R;

class DeleteLayerClickListener implements View.OnClickListener {

    final MainActivity activity;

    DeleteLayerClickListener(MainActivity mainactivity) {


        this.activity = mainactivity;
    }

    public void onClick(View view) {
        BrushImageView brushimageview = MainActivity.selectedBrushView;
        if (brushimageview != null) {

            brushimageview.setBitmap(null);

            // The brush view's parent is the layer's RelativeLayout wrapper. It is emptied and its
            // touch listener dropped before the wrapper is taken off canvasLayout.
            RelativeLayout parent = (RelativeLayout) MainActivity.selectedBrushView.getParent();
            parent.removeAllViews();
            parent.setOnTouchListener(null);
            activity.canvasLayout.removeView(parent);
            // Clearing the static selection makes further clicks here do nothing until another
            // layer is selected.
            MainActivity.selectedBrushView = null;
            MainActivity.editControls.setVisibility(View.INVISIBLE);
            MainActivity.adjustLayout.setVisibility(View.GONE);
            MainActivity.adjustHidden = true;
            MainActivity.adjustButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.adjust, 0, 0);
            activity.updateButtons(false);
        }
    }
}
