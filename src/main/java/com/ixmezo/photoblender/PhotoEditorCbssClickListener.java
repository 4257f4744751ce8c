/*
 * Click handler on the photo editor that opens CBSSActivity, started from the PhotoEditor activity
 * passed to the constructor.
 */
package com.ixmezo.photoblender;

import android.content.Intent;
import android.view.View;

class PhotoEditorCbssClickListener implements View.OnClickListener
{
    private final PhotoEditor editor;

    PhotoEditorCbssClickListener(final PhotoEditor value)
    {
        this.editor = value;
    }

    @Override
    public void onClick(final View view)
    {
        editor.startActivity(new Intent(this.editor, CBSSActivity.class));
    }
}
