package com.ixmezo.photoblender;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import th.com.blenderapril.R;

/**
 * Terms link of the sign-in prompt: opens the terms page in a browser.
 */
class TermsClickListener implements View.OnClickListener {
    final Context context;

    TermsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.terms_url)));
        context.startActivity(intent);
    }
}
