/*
 * A click opens FramesActivity from the photo editor. The editor is not finished, so it stays on
 * the back stack.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

class PhotoEditorFramesListener implements android.view.View.OnClickListener {
    final PhotoEditor editor;

    PhotoEditorFramesListener(PhotoEditor photoeditor) {
        editor = photoeditor;
    }

    public void onClick(View view)
    {
        editor.startActivity(new Intent(editor, com.ixmezo.photoblender.FramesActivity.class));
    }
}
