/*
 * Previews one large image and lets the user confirm it. onCreate shows a transparent placeholder
 * sized from the passed height-to-width ratio, then starts LoadImageTask, which downloads and
 * decodes the URL off the main thread into the shared bitmap field. onPostExecute shows that
 * bitmap, or hides the image and select button and shows an error naming errorName. The select
 * button returns imageUrl through SelectImageClickListener.
 */
package com.quareto.backgroundsystem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.InputStream;
import java.net.URL;

public class DisplayImageActivity extends Activity {

    SubsamplingScaleImageView imageView;
    ProgressBar progressBar;
    Button selectButton;
    TextView messageText;
    String imageUrl;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
     * main thread; the task's return value is not used.
     */
    Bitmap bitmap = null;
    /**
     * Set only when an exception or error is caught; if decoding just returns null, it stays null
     * and the message reads null.
     */
    private String errorName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_displayimage);
        imageView = (SubsamplingScaleImageView) findViewById(ViewIds.imageView);
        selectButton = (Button) findViewById(ViewIds.select);
        messageText = (TextView) findViewById(ViewIds.textView);
        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);

        if (getIntent() != null) {
            Intent intent = getIntent();
            imageUrl = intent.getStringExtra("largeImageUrl");

            //Set image View Size and bg.
            try {
                // Defaults to 1 when the extra is missing.
                float ratio = intent.getFloatExtra("largeImageRatio", 1f);
                int[] sizeList = ScreenUtils.getScaledSize(ratio, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                int imageWidth = sizeList[0];
                int imageHeight = sizeList[1];
                Bitmap resizedBitmap = ScreenUtils.getResizedBitmap(
                        getApplicationContext(), DrawableIds.ic_trans_background, imageWidth, imageHeight);
                imageView.setImage(ImageSource.bitmap(resizedBitmap));
            }
            catch (Exception | Error e) {
                // Errors are caught as well as exceptions, so a failure such as running out of
                // memory costs only the placeholder, and the download below still starts.
                e.printStackTrace();
            }

            //Load Image.
            new LoadImageTask().execute(imageUrl);
        }

        selectButton.setOnClickListener(new SelectImageClickListener(this));
    }

    private class LoadImageTask extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... str) {
            String url = str[0];
            try {
                //Decode url into bitmap.
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream returns null for data it cannot decode, which onPostExecute
                    // treats as failure; try-with-resources closes the stream either way.
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            catch (Exception | Error e) {
                e.printStackTrace();
                errorName = e.getClass().getSimpleName();
            }
            return null;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap args) {
            super.onPostExecute(args);
            //progressbar.
            progressBar.setVisibility(View.GONE);
            if (bitmap != null) {
                //Display Image.
                imageView.setImage(ImageSource.bitmap(bitmap));
            }
            else {
                //ImageView GONE.
                imageView.setVisibility(View.GONE);
                selectButton.setVisibility(View.GONE);
                messageText.setText(getResources().getString(StringIds.error) + " " + errorName + ". "
                        + getResources().getString(StringIds.tryagain));
            }
        }
    }
}
