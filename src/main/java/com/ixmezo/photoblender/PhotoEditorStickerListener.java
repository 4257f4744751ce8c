/*
 * A click opens StickerActivity from the photo editor and passes it the height of a layout view.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

class PhotoEditorStickerListener implements android.view.View.OnClickListener {
    final PhotoEditor editor;

    PhotoEditorStickerListener(PhotoEditor photoeditor) {
        editor = photoeditor;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(editor, com.ixmezo.photoblender.StickerActivity.class);
        // Sends forcalrel's current height in pixels as "forcal". It is 0 if that view has not
        // been laid out yet.
        intent.putExtra("forcal", editor.forcalrel.getHeight());
        editor.startActivity(intent);
    }
}
