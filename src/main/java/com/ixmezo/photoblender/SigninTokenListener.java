/*
 * Runs when the device's instance-ID token is ready after sign-in and sends the user's profile to
 * the server. A failed token task shows the sign-in error. Otherwise it builds a JSON body of uid,
 * display name, photo URL and email (each only when present) plus the token and a millisecond
 * timestamp, wraps it with the create-or-update user URL, and runs a JsonRequestTask whose reply
 * goes to SigninResponseCallback.
 */
package com.ixmezo.photoblender;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.InstanceIdResult;

import org.json.JSONException;
import org.json.JSONObject;

class SigninTokenListener implements OnCompleteListener<InstanceIdResult> {
    /**
     * instance of the parent activity to access the views and UI elements
     */
    final SigninActivity activity;
    final FirebaseUser user;

    SigninTokenListener(SigninActivity activity, FirebaseUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onComplete(@NonNull Task<InstanceIdResult> task) {
        // getResult throws when the task failed, so a failed task shows the sign-in error instead.
        if (!task.isSuccessful()) {
            activity.showSignInError();
            return;
        }
        String deviceToken = task.getResult().getToken();
        try {
            JSONObject json = new JSONObject();
            String uId = AuthUtils.getCurrentUserId();
            // Absent values are left out of the body instead of being sent as null keys.
            if (uId != null) {
                json.put("uId", uId);
            }
            if (user.getDisplayName() != null) {
                json.put("displayName", user.getDisplayName());
            }
            if (user.getPhotoUrl() != null) {
                json.put("photoURL", user.getPhotoUrl());
            }
            if (user.getEmail() != null) {
                json.put("emailId", user.getEmail());
            }

            json.put("deviceToken", deviceToken);
            json.put("timestamp", System.currentTimeMillis());
            // The request envelope pairs the target URL with the body under queryParamsData.
            JSONObject fullRequest = new JSONObject();
            fullRequest.put("baseUrl", ServerUrls.urlCreateUpdateUser);
            fullRequest.put("queryParamsData", json);

            JsonRequestTask task1 = new JsonRequestTask(activity, fullRequest, true);
            // Passes this so the callback reaches the activity through tokenListener.
            task1.setCallback(new SigninResponseCallback(this));
            task1.execute();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
