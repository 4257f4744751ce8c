/*
 * Signs the user in with Google and then exchanges the Google ID token for a Firebase sign-in.
 * onCreate builds sign-in options that ask for email and an ID token, creates an auto-managed
 * GoogleApiClient and opens the Google sign-in screen right away with request 103. The result
 * passes to handleGoogleResult and then to firebaseAuthWithGoogle, whose success and failure
 * listeners call back into handleFirebaseResult. After a Firebase sign-in succeeds, the instance
 * ID is fetched and given to SigninTokenListener together with the user. A cancelled picker, a
 * lost connection or a failed step shows the same one-button error dialog.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import th.com.blenderapril.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;

public class SigninActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {
	/**
	 * enableAutoManage connects and disconnects this client along with the activity lifecycle.
	 */
	private GoogleApiClient apiClient;
	private FirebaseAuth firebaseAuth;

	private void startGoogleSignIn(){
		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
		// Request 103 is matched in onActivityResult.
		startActivityForResult(signInIntent, 103);
	}

	/**
	 * Every failure path shows these no-internet texts; exceptions while building the dialog are
	 * only logged.
	 */
	final void showSignInError(){
		try {
			Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setContentView(R.layout.dialog_message);
			dialog.setCancelable(true);
			TextView headerText = (TextView) dialog.findViewById(th.com.blenderapril.R.id.header_text);
			TextView msgText = (TextView) dialog.findViewById(th.com.blenderapril.R.id.msg);
			TextView yesButton = (TextView) dialog.findViewById(th.com.blenderapril.R.id.yes);
			TextView noButton = (TextView) dialog.findViewById(th.com.blenderapril.R.id.no);

			Resources res = getResources();
			headerText.setText(res.getString(th.com.blenderapril.R.string.no_internet));
			msgText.setText(getResources().getString(th.com.blenderapril.R.string.check_internet));
			noButton.setText(res.getString(th.com.blenderapril.R.string.ok));

			yesButton.setVisibility(View.GONE);

			noButton.setOnClickListener(new DismissAndFinishListener(this, dialog));

			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result that is not OK counts as a failure, including a picker the user backed out
		// of.
		if(resultCode == RESULT_OK){
			if(requestCode == 103){
				GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
				handleGoogleResult(result);
			}
		} else {
			Log.w("SigninActivity", "SignIn not successful.");
			showSignInError();
		}
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		Log.w("SigninActivity", "onConnectionFailed:" + connectionResult);
		showSignInError();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin);

		firebaseAuth = FirebaseAuth.getInstance();

		GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestEmail()
				.requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
				.build();
		// Passing this as the failure listener sends connection errors to onConnectionFailed.
		apiClient = new GoogleApiClient.Builder(this)
				.enableAutoManage(this, this)
				.addApi(Auth.GOOGLE_SIGN_IN_API, options)
				.build();
		// The picker opens straight from onCreate, with no input from the user first.
		startGoogleSignIn();
	}

	private void handleGoogleResult(GoogleSignInResult result){
		Log.d("SigninActivity", "handleSignInResult:" + result.getStatus());
		if (result.isSuccess()) {
			GoogleSignInAccount acct = result.getSignInAccount();
			firebaseAuthWithGoogle(acct);
		} else {
			Log.d("SigninActivity", "Google Sign-In failed.");
			showSignInError();
		}
	}

	private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
		Log.d("SigninActivity", "firebaseAuthWithGooogle:" + acct.getId());

		// Only the ID token goes into the credential; the access-token argument is null.
		AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
		// The progress dialog shown here is hidden in handleFirebaseResult on both success and
		// failure.
		showProgressDialog(getString(th.com.blenderapril.R.string.profile_progress_message));
		firebaseAuth.signInWithCredential(credential)
				.addOnSuccessListener(this, new SigninSuccessListener(this))
				.addOnFailureListener(this, new SigninFailureListener(this));
	}

	void handleFirebaseResult(AuthResult result){
		hideProgressDialog();
		// A null result is treated the same as a failed Google sign-in.
		if (result != null) {
			// Signed in successfully, show authenticated UI.
			Log.d("SigninActivity", "handleFirebaseAuthResult:SUCCESS");
			showSignedInUi(result.getUser());
		} else {
			Log.d("SigninActivity", "Google Sign-In failed.");
			showSignInError();
		}
	}

	private void showSignedInUi(FirebaseUser user){
		Log.d("SigninActivity", "Showing signed in UI");
		// The instance ID arrives asynchronously; the listener is bound to this activity and
		// receives the signed-in user.
		FirebaseInstanceId.getInstance().getInstanceId()
				.addOnCompleteListener(this, new SigninTokenListener(this, user));
	}
}
