package com.ixmezo.photoblender;

import android.view.View;

class RedoClickListener implements View.OnClickListener {

    final MainActivity activity;

    RedoClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // Requires a current layer; the reset sets selectedBrushView to null.
        MainActivity.selectedBrushView.redo();
        MainActivity.updateUndoRedoButtons();
    }
}
