/*
 * Turns a tap on a background into a choice: the position picks the large image URL, then either
 * the preview screen opens for a result or the URL goes straight back to this screen's caller as
 * ImagePath.
 */
package com.quareto.backgroundsystem;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class BrowseItemClickListener implements ItemClickListener {

    final BrowseBackgroundsActivity activity;

        BrowseItemClickListener(BrowseBackgroundsActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(View view, int position) {
        String largeImageUrl = activity.imageUrls.get(position);
        if (GridSpanHelper.isPreviewEnabled()) {
            //Show the image before selecting it.
            //Calculate aspect ratio.
            ImageDimensions imageDimensions = activity.imageSizes.get(position);
            // Divides height by width in float; for example, 426 over 640 gives about 0.666, and a
            // zero width yields Infinity or NaN instead of an exception.
            float ratio = ((float)imageDimensions.getHeight()) / ((float)imageDimensions.getWidth());

            //Intent
            Intent intent = new Intent(activity ,DisplayImageActivity.class);
            intent.putExtra("largeImageUrl",largeImageUrl);
            intent.putExtra("largeImageRatio",ratio);
            activity.startActivityForResult(intent, activity.requestImageCode);
        }
        else {
            //Return the image directly.
            Intent intent = new Intent();
            intent.putExtra("ImagePath", largeImageUrl);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
