/*
 * Applies the color chosen in the AmbilWarna dialog as the canvas background of the MainActivity
 * reached through the owning BackgroundMenuListener. On OK it sets the color, stretches the canvas
 * to fill its parent, clears the background image and bitmap, and closes the adjust and background
 * panels through MainActivity's static views. Cancel changes nothing.
 */
package com.ixmezo.photoblender;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import th.com.blenderapril.R;
import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final BackgroundMenuListener owner;

    ColorPickerListener(BackgroundMenuListener ownerListener) {
        owner = ownerListener;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
        // no-op cancel handler
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        owner.activity.canvasLayout.setBackgroundColor(color);
        // Stored because BackgroundMenuListener starts the next picker on backgroundColor.
        owner.activity.backgroundColor = color;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        owner.activity.canvasLayout.setLayoutParams(layoutParams);

        owner.activity.resizeImageView((int) owner.activity.viewWidth, (int) owner.activity.viewHeight);
        owner.activity.backgroundImage.setImageBitmap(null);

        MainActivity.adjustLayout.setVisibility(View.GONE);
        MainActivity.adjustHidden = true;
        MainActivity.adjustButton.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.adjust, 0, 0);

        MainActivity.backgroundLayout.setVisibility(View.GONE);
        MainActivity.backgroundHidden = true;
        MainActivity.backgroundButton.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.backs, 0, 0);

        // A "tut" value of 0 is the first tutorial step. The photo hint is shown, only the photo
        // button stays enabled, and the step moves to 1 with a synchronous commit.
        if (MainActivity.preferences.getInt("tut", 0) == 0) {
            MainActivity.backgroundLayout.setVisibility(View.GONE);
            MainActivity.backgroundHidden = true;
            MainActivity.backgroundHint.setVisibility(View.GONE);
            MainActivity.photoHint.setVisibility(View.VISIBLE);
            MainActivity.backgroundButton.setEnabled(false);
            MainActivity.photoButton.setEnabled(true);
            MainActivity.adjustButton.setEnabled(false);
            MainActivity.touchButton.setEnabled(false);
            MainActivity.overlayButton.setEnabled(false);
            MainActivity.saveButton.setEnabled(false);
            MainActivity.effectButton.setEnabled(false);
            SharedPreferences.Editor edit = MainActivity.preferences.edit();
            edit.putInt("tut", 1);
            edit.commit();
        }

        // The bitmap is cleared along with the image view, so only the color remains as
        // background.
        owner.activity.backgroundBitmap = null;
    }
}
