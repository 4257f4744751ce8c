/*
 * Handles a failed categories request: puts the error string, the Volley error's class name and
 * the try-again string in the message view, hides the progress bar and clears loading. No retry is
 * issued here, and the grid keeps whatever it already showed.
 */
package com.quareto.backgroundsystem;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoriesErrorListener implements Response.ErrorListener {

    final CategoriesActivity activity;

        CategoriesErrorListener(CategoriesActivity c) {
        activity = c;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //Error message.
        ((TextView) activity.findViewById(ViewIds.textView)).setText(
                activity.getResources().getString(StringIds.error) + " " +
                        error.getClass().getSimpleName() + ". " +
                        activity.getResources().getString(StringIds.tryagain));

        //Progress bar.
        activity.findViewById(ViewIds.progressBar).setVisibility(View.GONE);

        //Loading complete.
        activity.loading = false;
    }
}
