/*
 * Click handler that opens TextActivity1 from the photo editor, passing the current height of the
 * editor's forcalrel view as the "forcal" extra.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

class PhotoEditorTextListener implements View.OnClickListener {
    final PhotoEditor editor;

    PhotoEditorTextListener(PhotoEditor photoEditor) {
        this.editor = photoEditor;
    }

    @Override
    public void onClick(View view) {
        Intent textEditorIntent = new Intent(editor, TextActivity1.class);
        textEditorIntent.putExtra("forcal", editor.forcalrel.getHeight());

        editor.startActivity(textEditorIntent);
    }
}
