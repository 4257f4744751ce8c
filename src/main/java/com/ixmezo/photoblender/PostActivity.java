package com.ixmezo.photoblender;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ixmezo.photoblender.model.UserInfo;
import com.ixmezo.photoblender.scale.BitmapScaler;
import com.ixmezo.photoblender.scale.SubsamplingScaleImageView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import th.com.blenderapril.R;

/**
 * Compose screen: previews the image whose path arrives in the intent and uploads it with the
 * typed text.
 */
public class PostActivity extends BaseActivity implements View.OnClickListener {

    EditText postText;

    String filePath = null;

    /**
     * Sent as "remixFrom". It is null when the intent has no "postKey" extra, and the upload sends
     * an empty string in that case.
     */
    private String postKey = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_create_post:
                // Every tap starts a new task. Nothing here blocks a second upload while one is
                // still running.
                new UploadPostTask(filePath, postText.getText().toString()).execute();

                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(com.facebook.common.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title);
        postText = (EditText) findViewById(R.id.new_post_text);
        filePath = getIntent().getStringExtra("filePath");
        postKey = getIntent().getStringExtra("postKey");
        String text = getIntent().getStringExtra("postText");


        // Only a non-null "filePath" extra fills the text and loads the preview. Without it the
        // screen opens empty.
        if (filePath != null) {
            postText.setText(text);
            // A failed load, including an Error such as running out of memory, shows a toast and
            // closes the screen.
            try {
                SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) findViewById(R.id.image_post);

                imageView.setImage(BitmapScaler.fromUri(Uri.fromFile(new File(filePath))));

            } catch (Exception | Error e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_import).toString(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        postText.setOnEditorActionListener(new PostCommentEditorActionListener(this));

    }


    /**
     * Sends the image and post fields as one multipart request. A non-null result means the server
     * answered "success".
     */
    class UploadPostTask extends AsyncTask<Void, Void, JSONObject> {

        private String imagePath;

        private String text;


        String idToken = null;
        /**
         * Always true here, so every upload goes through refreshGoogleToken first.
         */
        private boolean requiresSignIn = true;
        /**
         * Polled by doInBackground. It is set once a token result, or the absence of an account,
         * is known.
         */
        boolean signInDone = false;

        String errorMessage = "";

        boolean failed = false;

        public UploadPostTask(String imagePath, String text) {
            this.imagePath = imagePath;
            this.text = text;
            failed = false;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog(getResources().getString(R.string.upload_post_msg));
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            try {
                UserInfo userInfo = AuthUtils.getCurrentUserInfo();

                f.C mediaType = f.C.b("image/png");


                f.F.a_2 client_b = new f.F.a_2();
                client_b.b(60, TimeUnit.SECONDS);
                client_b.d(60, TimeUnit.SECONDS);
                client_b.c(60, TimeUnit.SECONDS);
                f.F client = client_b.a();

                // only the image bounds are read here
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                File file = new File(imagePath);

                f.D.a_2 session_b = new f.D.a_2();
                session_b.a(f.D.e);
                session_b.a("image", file.getName(), f.M.a(mediaType, file));
                session_b.a("name", userInfo.getName());
                session_b.a("text", text);
                session_b.a("remixFrom", (postKey != null) ? postKey : "");
                session_b.a("timestamp", String.valueOf(System.currentTimeMillis()));
                // If decoding fails, outWidth and outHeight are -1, and -1 is what gets sent.
                session_b.a("Width", String.valueOf(options.outWidth));
                session_b.a("Height", String.valueOf(options.outHeight));
                session_b.a("ver", "2.4 21");

                if (requiresSignIn) {
                    refreshGoogleToken();
                    // wait until the sign-in result has arrived
                    while (!signInDone) {
                        try {
                            // Checks once per second. An interrupt is only logged, so the loop
                            // ends only when signInDone becomes true.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // With no account, or with a null token, the idToken field is left out of the
                    // request.
                    if (idToken != null) {
                        session_b.a("idToken", idToken);
                    }
                }

                f.D body = session_b.a();


                f.J.a_2 reqBuilder = new f.J.a_2();
                reqBuilder.b(ServerUrls.urlUploadPost);
                reqBuilder.a(body);
                f.J request = reqBuilder.a();


                f.N response = client.a(request).execute();
                // A non-success HTTP status returns null. Otherwise the JSON "response" field must
                // equal "success", or "message" is recorded instead.
                if (!response.u()) {
                    Log.d("response", "response failed");
                    errorMessage = "Uploading failed1 : " + response.v().p().toString();
                    return null;
                } else {
                    JSONObject jObject = new JSONObject(response.p().s());
                    if ("success".equals(jObject.getString("response"))) {
                        return jObject;
                    } else {


                        errorMessage = "Uploading failed2 : " + jObject.getString("message");

                        return null;
                    }
                }
            } catch (Exception e) {
                // Any exception, including a missing JSON key, returns null. onPostExecute reports
                // that as an upload error.
                e.printStackTrace();
                return null;

            }
        }

        @Override
        protected void onPostExecute(JSONObject jObject) {
            super.onPostExecute(jObject);
            // Success closes the screen with RESULT_OK. Failure keeps it open, so the user can tap
            // again.
            if (jObject != null) {
                //success
                hideProgressDialog();
                setResult(RESULT_OK);
                PostActivity.this.finish();
            } else {
                hideProgressDialog();
                Toast.makeText(PostActivity.this, getResources().getString(R.string.post_upload_error), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * An unexpired account, or no account, finishes at once. An expired account starts a
         * silent sign-in, and its listener gets this task.
         */
        private void refreshGoogleToken() {
            GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(PostActivity.this);
            if (signInAccount != null) {
                if (signInAccount.isExpired()) {
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                            .requestEmail()
                            .build();

                    GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(PostActivity.this, gso);
                    // doInBackground keeps waiting until signInDone is set.
                    mGoogleSignInClient.silentSignIn().addOnCompleteListener(PostActivity.this, new SignInCompleteListener(this));
                } else {
                    idToken = signInAccount.getIdToken();
                    signInDone = true;
                }
            } else {
                signInDone = true;
            }
        }
    }

}
