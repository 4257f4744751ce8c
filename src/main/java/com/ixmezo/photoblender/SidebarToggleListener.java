/*
 * Click handler that toggles the main activity's sidebar. A hidden sidebar is made visible and
 * slid in. A visible one is slid out, and HideSidebarRunnable hides it once the slide ends. Before
 * the sidebar opens, any selected brush view is cleared and the edit controls are reset through
 * MainActivity's static fields.
 */
package com.ixmezo.photoblender;

import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import th.com.blenderapril.R;

class SidebarToggleListener implements View.OnClickListener {
    final MainActivity activity;

    SidebarToggleListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as closed; a sidebar that is VISIBLE or INVISIBLE takes the close
        // branch.
        if (activity.sidebar.getVisibility() == View.GONE) {
            // Opening leaves brush editing first: the selected view's bitmap and selection are
            // dropped, the edit controls and cancel button are hidden, and the adjust button goes
            // back to its hidden-state icon.
            if(MainActivity.selectedBrushView!=null){
                activity.setEditMode(false);
                MainActivity.selectedBrushView.setBitmap(null);
                MainActivity.selectedBrushView=null;
                MainActivity.editControls.setVisibility(View.INVISIBLE);
                MainActivity.cancelButton.setVisibility(View.GONE);
                MainActivity.adjustHidden = true;
                MainActivity.adjustButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.adjust, 0, 0);
            }
            activity.sidebarState.setExpanded(true);
            activity.sidebar.setVisibility(View.VISIBLE);
            activity.sidebarOverlay.setVisibility(View.GONE);
            // The sidebar slides back to translationX equal to getLeft. For example, with left 0
            // and right 300, closing moves it to -300 (fully off the left edge) and opening
            // returns it to 0.
            activity.sidebar.animate().translationX(activity.sidebar.getLeft()).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
        }
        else
        {
            activity.sidebar.animate().translationX(-activity.sidebar.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
            // The delay equals the 200 ms animation, so HideSidebarRunnable runs once the slide has
            // finished. Keep the two values in step.
            new Handler().postDelayed(new HideSidebarRunnable(this),200);
        }
    }
}
