/*
 * A click opens OverlaysActivity from the photo editor. The editor is not finished, so it stays on
 * the back stack.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

class PhotoEditorOverlaysListener implements View.OnClickListener {
    final PhotoEditor editor;

    PhotoEditorOverlaysListener(PhotoEditor photoeditor) {
        editor = photoeditor;
    }

    public void onClick(View view)
    {
        editor.startActivity(new Intent(editor, com.ixmezo.photoblender.OverlaysActivity.class));
    }
}
