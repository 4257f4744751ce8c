/*
 * Handles the crop screen's done button: it stores the cropped image in CropActivity1's static
 * field, then either shows a toast and closes when no crop was produced, or reports RESULT_OK and
 * closes.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import th.com.blenderapril.R;

class CropResultDoneListener implements View.OnClickListener
{

    final CropActivity1 activity;

    CropResultDoneListener(CropActivity1 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Cleared first, so a failure below leaves no earlier crop behind and the check below fires.
        CropActivity1.croppedBitmap = null;
        try
        {
            // Any exception or Error while cropping is printed and leaves the field null.
            CropActivity1.croppedBitmap = activity.cropImageView.getCroppedImage();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        if (CropActivity1.croppedBitmap == null) {
            Toast
                    .makeText(
                            activity.getApplicationContext(),
                            activity.getResources().getString(R.string.check_import).toString(),
                            Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }

        // The result intent carries no extras; the cropped image is passed only through the static
        // field.
        Intent returnIntent = new Intent();
        // When the activity is embedded in a parent, the result is set on the parent instead.
        if (activity.getParent() == null) {
            activity.setResult(Activity.RESULT_OK, returnIntent);
        } else {
            activity.getParent().setResult(Activity.RESULT_OK, returnIntent);
        }
        activity.finish();
    }
}
