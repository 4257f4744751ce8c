package com.ixmezo.photoblender;

class PhotoEditorDoneListener implements ActionDialogHelper.ActionCallback {
    final PhotoEditor editor;

    PhotoEditorDoneListener(PhotoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onComplete() {
        // When the action dialog reports done, the editor moves on to sharing.
        this.editor.openShare();
    }
}
