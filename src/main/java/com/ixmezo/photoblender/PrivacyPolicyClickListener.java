package com.ixmezo.photoblender;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import th.com.blenderapril.R;

/**
 * Privacy-policy link of the sign-in prompt: opens the policy page in a browser.
 */
class PrivacyPolicyClickListener implements View.OnClickListener {
    final Context context;

    PrivacyPolicyClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.privacy_policy_url)));
        context.startActivity(intent);
    }
}
