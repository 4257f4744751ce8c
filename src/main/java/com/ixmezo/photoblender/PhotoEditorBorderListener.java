/*
 * A click opens BorderActivity from the photo editor. The editor is not finished, so it stays on
 * the back stack.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

class PhotoEditorBorderListener implements android.view.View.OnClickListener {
    final PhotoEditor editor;

    PhotoEditorBorderListener(PhotoEditor photoeditor) {
        editor = photoeditor;
    }

    public void onClick(View view)
    {
        editor.startActivity(new Intent(editor, com.ixmezo.photoblender.BorderActivity.class));
    }
}
