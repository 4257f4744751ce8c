/*
 * Screen for publishing a post: it shows the image from the "filePath" extra with prefilled text,
 * and the create button runs UploadPostTask, which sends a multipart form with the image, its
 * size, the user's name, the text and the "postKey" extra as remixFrom to
 * ServerUrls.urlUploadPost. Before sending, the task may refresh a Google ID token, holding its
 * background thread until signInDone is set. A successful JSON reply sets RESULT_OK and finishes;
 * any failure hides the progress dialog and shows a toast, leaving the screen open so the user can
 * try again.
 */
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
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import th.com.blenderapril.R;

public class PostActivity extends BaseActivity implements View.OnClickListener {

    EditText postText;

    /**
     * Null when the intent has no "filePath" extra; the image and prefilled text are then skipped,
     * and the create button passes the value to the upload as it is.
     */
    String filePath = null;

    /**
     * Overwritten in onCreate with the intent extra, which may be null; the upload then sends an
     * empty remixFrom.
     */
    private String postKey = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_create_post:
                // Each click creates and runs a new task, capturing the text as it stands at that
                // moment.
                new UploadPostTask(filePath, postText.getText().toString()).execute();

                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        postText = (EditText) findViewById(R.id.new_post_text);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btn_create_post).setOnClickListener(this);
        filePath = getIntent().getStringExtra("filePath");
        postKey = getIntent().getStringExtra("postKey");
        String text = getIntent().getStringExtra("postText");


        // The "postText" extra is applied only when an image path is present.
        if (filePath != null) {
            postText.setText(text);
            try {
                SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) findViewById(R.id.image_post);
                // The view decodes asynchronously, so only setup errors reach the catch below;
                // later load events go to PostImageLoadListener.
                imageView.setOnImageEventListener(new PostImageLoadListener(this));
                imageView.setImage(ImageSource.uri(Uri.fromFile(new File(filePath))));

            } catch (Exception | Error e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_import), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        // Attached whether or not an image was loaded.
        postText.setOnEditorActionListener(new PostTextEditorActionListener(this));

    }


    /**
     * onPreExecute shows progress on the UI thread, doInBackground builds and sends the request
     * and returns the parsed JSON on success or null on any failure, and onPostExecute, back on
     * the UI thread, finishes the activity or shows a toast depending on that null check.
     */
    class UploadPostTask extends AsyncTask<Void, Void, JSONObject> {

        private String imagePath;

        private String text;


        /**
         * Set from a still-valid account in refreshGoogleToken; stays null when no account is
         * signed in, in which case no idToken part is sent.
         */
        String idToken = null;
        /**
         * As initialised, every upload goes through refreshGoogleToken.
         */
        private boolean requiresSignIn = true;
        /**
         * Polled by the wait loop in doInBackground; volatile makes a write from another thread
         * visible to that loop.
         */
        volatile boolean signInDone = false;

        /**
         * Set to a description of the HTTP or server failure before null is returned.
         */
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

                MediaType mediaType = MediaType.parse("image/png");


                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // Each of the connect, write and read phases gives up after 60 seconds, and the
                // resulting exception ends in the catch below.
                clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
                clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
                clientBuilder.readTimeout(60, TimeUnit.SECONDS);
                OkHttpClient client = clientBuilder.build();

                // only the image bounds are read here
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds the call returns null and fills only outWidth and
                // outHeight, which become the Width and Height fields; a file it cannot decode
                // leaves both at -1.
                BitmapFactory.decodeFile(imagePath, options);
                File file = new File(imagePath);

                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                bodyBuilder.setType(MultipartBody.FORM);
                // The image part is always labelled image/png, whatever the file's real format.
                bodyBuilder.addFormDataPart("image", file.getName(), RequestBody.create(mediaType, file));
                bodyBuilder.addFormDataPart("name", userInfo.getName());
                bodyBuilder.addFormDataPart("text", text);
                // A null postKey is sent as an empty string, so the remixFrom part is always
                // present.
                bodyBuilder.addFormDataPart("remixFrom", (postKey != null) ? postKey : "");
                bodyBuilder.addFormDataPart("timestamp", String.valueOf(System.currentTimeMillis()));
                bodyBuilder.addFormDataPart("Width", String.valueOf(options.outWidth));
                bodyBuilder.addFormDataPart("Height", String.valueOf(options.outHeight));
                bodyBuilder.addFormDataPart("ver", "2.4 21");

                // refreshGoogleToken runs here on the background thread; for an expired account it
                // starts a silent sign-in whose listener is bound to the activity and so runs on
                // the main thread, which the loop below waits for.
                if (requiresSignIn) {
                    refreshGoogleToken();
                    // wait until the sign-in result has arrived
                    while (!signInDone) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // A null token, from having no account or from the refresh, just leaves out
                    // the idToken part.
                    if (idToken != null) {
                        bodyBuilder.addFormDataPart("idToken", idToken);
                    }
                }

                MultipartBody body = bodyBuilder.build();


                Request.Builder reqBuilder = new Request.Builder();
                reqBuilder.url(ServerUrls.urlUploadPost);
                reqBuilder.post(body);
                Request request = reqBuilder.build();


                Response response = client.newCall(request).execute();
                // A status outside 2xx records the HTTP message, closes the response and returns
                // null.
                if (!response.isSuccessful()) {
                    Log.d("response", "response failed");
                    errorMessage = "Uploading failed1 : " + response.message();
                    response.close();
                    return null;
                } else {
                    // The body must be JSON with a "response" key, or a JSONException lands in the
                    // catch. For example, {"response":"success"} is returned as is, while
                    // {"response":"error","message":"x"} sets errorMessage to "Uploading failed2 :
                    // x" and returns null.
                    JSONObject jObject = new JSONObject(response.body().string());
                    if ("success".equals(jObject.getString("response"))) {
                        return jObject;
                    } else {


                        errorMessage = "Uploading failed2 : " + jObject.getString("message");

                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;

            }
        }

        @Override
        protected void onPostExecute(JSONObject jObject) {
            super.onPostExecute(jObject);
            if (jObject != null) {
                //success
                hideProgressDialog();
                // RESULT_OK tells the calling screen that the post was created.
                setResult(RESULT_OK);
                PostActivity.this.finish();
            } else {
                hideProgressDialog();
                Toast.makeText(PostActivity.this, getResources().getString(R.string.post_upload_error), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Decides when the background thread may go on: with no signed-in account, or one that has
         * not expired, signInDone is set at once, and in the second case the cached token is taken
         * too. Only an expired account starts silentSignIn, whose completion listener is given
         * this task and must set signInDone, or the upload never continues.
         */
        private void refreshGoogleToken() {
            GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(PostActivity.this);
            if (signInAccount != null) {
                if (signInAccount.isExpired()) {
                    // Requests an ID token for the given web client ID plus the email scope for
                    // the silent sign-in.
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                            .requestEmail()
                            .build();

                    GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(PostActivity.this, gso);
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
