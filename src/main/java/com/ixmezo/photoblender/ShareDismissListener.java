/*
 * Runs when the save dialog closes and reports the result using the activity's imageSaved flag. On
 * success it shows the saved path, hands the file to the activity, reloads the image from disk
 * into the zoomable view, sets up the watermark area and may open the posting screen. On failure
 * it only shows an error toast built from two strings.
 */
package com.ixmezo.photoblender;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class ShareDismissListener
    implements android.content.DialogInterface.OnDismissListener
{
    final ShareActivity activity;
    /**
     * When true, a successful save continues to PostActivity, but only for a signed-in user.
     */
    final boolean postAfterSave;

    ShareDismissListener(ShareActivity shareactivity, boolean flag) {
        activity = shareactivity;
        postAfterSave = flag;
    }

    public void onDismiss(DialogInterface dialoginterface)
    {
        // imageSaved decides whether the save is reported as successful or as an error.
        if (activity.imageSaved)
        {
            // If any Exception or Error is thrown, it is printed and the rest of the block is
            // skipped. Steps already done, such as the toast, stay in effect.
            try {
                Toast.makeText(activity.getApplicationContext(), (new StringBuilder()).append(activity.getString(th.com.blenderapril.R.string.saved).toString()).append(" ").append(activity.imagePath).toString(), Toast.LENGTH_SHORT).show();
                activity.handleSavedFile(new File(activity.imagePath));
                // Decodes the saved file again instead of keeping the in-memory bitmap, so the
                // view shows what was written to imagePath.
                activity.bitmap = BitmapFactory.decodeFile(activity.imagePath);
                activity.imageView
                .setImage(com.davemorrissey.labs.subscaleview.ImageSource.bitmap(activity.bitmap));

                // If the "isAdsDisabled" preference is set (default false), the watermark area is
                // hidden. Otherwise the remove-watermark button is relabelled and now opens the
                // premium dialog.
                if (activity.sharedPrefs.getBoolean("isAdsDisabled", false))
                {
                	activity.watermarkLayout.setVisibility(View.GONE);
                } else
                {
                 activity.removeWatermarkButton
                   .setText(activity.getResources().getString(th.com.blenderapril.R.string.go_premium));
                 activity.removeWatermarkButton
                    .setOnClickListener(new ShareGoPremiumListener(this));
                }

                if (postAfterSave && AuthUtils.getCurrentUserId() != null) {
                    Intent intent = new Intent(activity, PostActivity.class);
                    intent.putExtra("filePath", activity.imagePath);
                    // The post gets an empty text and, if one exists, the activity's postKey.
                    // Request code 105 lets the activity recognise the result.
                    intent.putExtra("postText", "");
                    if (activity.postKey != null) {
                        intent.putExtra("postKey", activity.postKey);
                    }
                    activity.startActivityForResult(intent, 105);
                }

            }catch (Exception | Error e)
            {
            	e.printStackTrace();
            }
        } else
        {
            Toast.makeText(activity.getApplicationContext(), (new StringBuilder()).append(activity.getString(th.com.blenderapril.R.string.error1).toString()).append(" ").append(activity.getString(th.com.blenderapril.R.string.save_image_).toString()).toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
