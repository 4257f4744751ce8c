/*
 * Handles a failed page request: writes the error string, the Volley error's class name and the
 * try-again string into the message view, hides the progress bar and clears loading. nextPage is
 * left unchanged, so the next loadNextPage call asks for the same page again.
 */
package com.quareto.backgroundsystem;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BrowseErrorListener implements Response.ErrorListener {

    final BrowseBackgroundsActivity activity;

        BrowseErrorListener(BrowseBackgroundsActivity a) {
        activity = a;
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
