/*
 * Click handler that opens CropActivity from the photo editor.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

/**
 * A PhotoEditor crop listener.
 */
class PhotoEditorCropClickListener implements View.OnClickListener
{
    /**
     * The photo editor
     */
    private final PhotoEditor editor;

    /**
     * The constructor
     */
    PhotoEditorCropClickListener(final PhotoEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void onClick(final View view)
    {
        final Intent i = new Intent(this.editor, CropActivity.class);
        // The crop screen receives forcalrel's current pixel height under the key "forcal"; before
        // layout has run, this height is 0.
        i.putExtra("forcal", this.editor.forcalrel.getHeight());
        this.editor.startActivity(i);
    }
}
