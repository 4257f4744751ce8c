/*
 * Click handler on the photo editor that starts EffectsActivity through an explicit Intent, with
 * the PhotoEditor as its context.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

class PhotoEditorEffectsClickListener implements View.OnClickListener
{
    /**
     * The photo editor
     */
    private final PhotoEditor editor;

    /**
     * The constructor
     */
    PhotoEditorEffectsClickListener(final PhotoEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void onClick(final View view)
    {
        this.editor.startActivity(new Intent(this.editor, EffectsActivity.class));
    }
}
