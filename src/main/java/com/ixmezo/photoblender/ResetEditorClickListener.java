/*
 * Confirms a start-over from a dialog by returning the main editor to an empty state. The adjust
 * and background panels are hidden, their flags are set and their default icons restored; edit
 * mode is turned off and the layer button is hidden. All layers and the background image are
 * cleared, and the current result is dropped before the dialog closes.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import th.com.blenderapril.R;

class ResetEditorClickListener implements View.OnClickListener {

    final StartOverClickListener holder;
    final Dialog dialog;

    ResetEditorClickListener(StartOverClickListener holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        MainActivity.adjustLayout.setVisibility(View.GONE);
        MainActivity.adjustHidden = true;
        MainActivity.adjustButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.adjust, 0, 0);
        MainActivity.backgroundLayout.setVisibility(View.GONE);
        MainActivity.backgroundHidden = true;
        MainActivity.backgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.backs, 0, 0);
        holder.activity.setEditMode(false);
        MainActivity.layerButton.setVisibility(View.INVISIBLE);
        holder.activity.canvasLayout.removeAllViews();
        holder.activity.backgroundImage.setImageBitmap(null);
        holder.activity.canvasLayout.setBackgroundColor(Color.TRANSPARENT);
        // selectedBrushView is static, so the undo and redo actions have no layer until one is set
        // again.
        MainActivity.selectedBrushView = null;
        // currentResult is cleared along with the layers, so no result from the old session
        // remains.
        holder.activity.currentResult = null;
        dialog.dismiss();
    }
}
