/*
 * Click handler on the photo editor that starts OrientationActivity through an explicit Intent,
 * using the PhotoEditor given to the constructor as context.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

class PhotoEditorOrientationClickListener implements View.OnClickListener
{
    /**
     * The photo editor
     */
    private final PhotoEditor editor;

    /**
     * The constructor
     */
    PhotoEditorOrientationClickListener(final PhotoEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void onClick(final View view)
    {
        this.editor.startActivity(new Intent(this.editor, OrientationActivity.class));
    }
}
