/*
 * Opens the share screen from PhotoEditor once the action dialog reports completion.
 */
package com.ixmezo.photoblender;

class PhotoEditorShareCallback implements ActionDialogHelper.ActionCallback {
    final PhotoEditor editor;

    PhotoEditorShareCallback(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onComplete() {
        this.editor.openShare();
    }
}
