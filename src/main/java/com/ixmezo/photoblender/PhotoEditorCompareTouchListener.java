package com.ixmezo.photoblender;

import android.view.MotionEvent;
import android.view.View;

/**
 * While the compare button is pressed the editor shows the original picture, and the edited one
 * again on release.
 */
class PhotoEditorCompareTouchListener implements View.OnTouchListener {
    final PhotoEditor editor;

    PhotoEditorCompareTouchListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editor.imageView.setImageBitmap(editor.originalBitmap);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            editor.imageView.setImageBitmap(PhotoEditor.sourceBitmap);
        }
        return true;
    }
}
