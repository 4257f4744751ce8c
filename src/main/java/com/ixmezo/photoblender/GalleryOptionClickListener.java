/*
 * Launches a system chooser over image pickers for a new layer, then closes the photo-source
 * dialog.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import th.com.blenderapril.R;

/**
 * Photo dialog's gallery option: picks a picture for a new layer.
 */
class GalleryOptionClickListener implements View.OnClickListener {
    final PhotoSourceClickListener owner;
    final Dialog dialog;

    GalleryOptionClickListener(PhotoSourceClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // The REQUEST_LAYER_GALLERY code is handled in MainActivity.onActivityResult, which crops
        // the picked picture before it becomes a layer.
        owner.activity.startActivityForResult(
                Intent.createChooser(photoPickerIntent, owner.activity.getString(R.string.selectfrom)),
                MainActivity.REQUEST_LAYER_GALLERY);
        // Dismissed after the launch, so the dialog closes whether or not a picture is later
        // picked.
        dialog.dismiss();
    }
}
