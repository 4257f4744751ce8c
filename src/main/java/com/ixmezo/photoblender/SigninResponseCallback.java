/*
 * Handles the server's reply to the sign-in user-data request. Only a JSON "response" field equal
 * to "success" closes the sign-in activity with RESULT_OK. A missing field, any other value or a
 * request error shows the sign-in error.
 */
package com.ixmezo.photoblender;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class SigninResponseCallback implements JsonRequestTask.JsonResponseCallback {
    /**
     * listener that sent the user data request
     */
    final SigninTokenListener tokenListener;

    SigninResponseCallback(SigninTokenListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    @Override
    public void onResponse(JSONObject response) {
        // This stays null if "response" is absent, and the null-tolerant equals below then routes
        // it to the error path.
        String newResponse = null;
        try {
            newResponse = response.getString("response");
        } catch (JSONException e) {
            e.printStackTrace();

        }

        if ("success".equals(newResponse)) {
            tokenListener.activity.setResult(Activity.RESULT_OK);
            tokenListener.activity.finish();
        } else {
            Log.d("SigninActivity", "Couldn't save user data.");
            tokenListener.activity.showSignInError();
        }
    }

    @Override
    public void onError(Throwable error) {
        Log.d("SigninActivity", "Couldn't save user data.");
        tokenListener.activity.showSignInError();
    }
}
