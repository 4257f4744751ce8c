/*
 * Prepares the current composition and opens PhotoEditor. It closes the adjust and background
 * panels through MainActivity's static fields and resets their icons. It then snapshots
 * imageContainer into the static MainActivity.currentBitmap and passes that through prepareBitmap.
 * The bitmap reaches PhotoEditor through that static field, not through intent extras. Only
 * postKey is sent as an extra, and only when it is set.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import th.com.blenderapril.R;

class SaveAndEditClickListener implements View.OnClickListener {

    final MainActivity activity;

    SaveAndEditClickListener(MainActivity mainactivity) {

        this.activity = mainactivity;
    }

    public void onClick(View view) {
        // The hidden flags are set together with the icons, keeping the panel state and the button
        // images in step.
        MainActivity.adjustLayout.setVisibility(View.GONE);
        MainActivity.adjustHidden = true;
        MainActivity.adjustButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.adjust, 0, 0);
        MainActivity.backgroundLayout.setVisibility(View.GONE);
        MainActivity.backgroundHidden = true;
        MainActivity.backgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.backs, 0, 0);
        activity.updateButtons(false);
        try
        {
            activity.imageContainer.setDrawingCacheEnabled(true);
            // The drawing cache is copied before caching is turned off, because disabling it
            // releases the cached bitmap.
            MainActivity.currentBitmap = Bitmap.createBitmap(activity.imageContainer.getDrawingCache());
            activity.imageContainer.setDrawingCacheEnabled(false);
            MainActivity.currentBitmap = activity.prepareBitmap(MainActivity.currentBitmap);

            Intent intent = new Intent(activity, PhotoEditor.class);
            intent.setAction("android.intent.action.MAIN");
            if (activity.postKey != null)
                intent.putExtra("postKey", activity.postKey);
            activity.startActivity(intent);
        }
        catch (Exception | Error ex)
        {
            ex.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error1).toString() + " " + activity.getString(R.string.save_image_).toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
