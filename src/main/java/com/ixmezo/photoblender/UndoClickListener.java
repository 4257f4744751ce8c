/*
 * Click handler that undoes the last step on the selected layer and refreshes the undo and redo
 * buttons to match.
 */
package com.ixmezo.photoblender;

import android.view.View;

class UndoClickListener implements View.OnClickListener {

    final MainActivity activity;

    UndoClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.selectedBrushView.undo();
        MainActivity.updateUndoRedoButtons();
    }

}
