/*
 * Shows the files in the "Photo Overlays" folder under public DCIM as a three-column grid, newest
 * first, and acts on a chosen image through an options dialog to share, post or delete it. Each
 * action goes through runWithAdCheck, which either shows an ad through ActionDialogHelper with an
 * ImageActionCallback for the same uri and purpose, or calls handleImageAction at once. The
 * "isAdsDisabled" preference controls the banner and the ad helper in onCreate and again in
 * onResume. The images list is shared with the adapter and shrinks in place when a file is
 * deleted.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.android.publish.ads.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import th.com.blenderapril.R;

public class GalleryActivity extends AppCompatActivity implements
        View.OnClickListener {
    private RecyclerView galleryGrid;
    private UriImageAdapter adapter;
    private TextView emptyText;
    private Banner banner;
    private List<Uri> images;
    /**
     * Stays null when ads were off at creation, and is set back to null once destroyed in onResume
     * or onDestroy.
     */
    ActionDialogHelper adManager = null;
    /**
     * Kept so that onResume and runWithAdCheck read the current "isAdsDisabled" value, not the one
     * seen at creation.
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // StartApp
        banner = (Banner) findViewById(R.id.startAppBanner);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // With ads on, the banner shows only while a network is connected, and the helper starts
        // loading an ad before any image action needs it.
        if(!prefs.getBoolean("isAdsDisabled", false)) {
            if (!isNetworkAvailable()) {
                banner.hideBanner();
            } else {
                banner.showBanner();
            }

            // Ads
            adManager = new ActionDialogHelper(this);
            adManager.loadAd();
        }
        else {
            banner.hideBanner();
        }

        findViewById(R.id.back).setOnClickListener(this);
        galleryGrid = findViewById(R.id.gallery_grid);
		// Must be looked up before loadImages runs, because loadImages sets its visibility.
		emptyText = findViewById(R.id.txt_nopics);
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        galleryGrid.setHasFixedSize(true);
        galleryGrid.setLayoutManager(gridLayoutManager);
        // Only the DCIM root, as a string; loadImages adds the "Photo Overlays" subfolder.
        String dcimLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        //load the saved images, newest first
        images = loadImages(dcimLocation);
        Log.e("images size", images.size() + "");
        //instantiate gallery grid item adapter
        adapter = new UriImageAdapter(this, images);
        galleryGrid.setAdapter(adapter);
        //set onClick listener to deal with gallery item selection
        adapter.setOnImageClickListener(new GalleryPickListener(this));

    }

    final void startSigninActivity(){
        Intent intent = new Intent(GalleryActivity.this, SigninActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The helper may never have been created, or onResume may already have released it.
        if(this.adManager != null) {
            this.adManager.destroy();
            this.adManager = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Ads can be turned off while this screen is in the background; on return the banner hides
        // and the helper is released. Turning ads back on does not recreate the helper here.
        if(prefs.getBoolean("isAdsDisabled", false)) {
            banner.hideBanner();

            if (this.adManager != null) {
                this.adManager.destroy();
                this.adManager = null;
            }
        }
    }

    final void showImageOptions(final Uri uri){
        final Dialog dial = new Dialog(this);
        // A window feature must be requested before content is set, so this comes before
        // setContentView.
        dial.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dial.setContentView(R.layout.dialog_image_options);
        TextView shareBtn = dial.findViewById(R.id.open);
        shareBtn.setOnClickListener(new GalleryShareClickListener(this, dial, uri));
        TextView textBtn = dial.findViewById(R.id.create_post);
        textBtn.setOnClickListener(new GalleryPostClickListener(this, dial, uri));
        TextView deleteBtn = dial.findViewById(R.id.delete);
        deleteBtn.setOnClickListener(new GalleryDeleteClickListener(this, dial, uri));
        TextView cancelBtn = dial.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new ImageOptionsCancelClickListener(this, dial));
        dial.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // The follow dialog opens only when PostActivity, started with request code 1285, returns
        // RESULT_OK; every other result is ignored.
        if(resultCode==RESULT_OK){
            if (requestCode==1285){
                final Dialog dial = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
                dial.setContentView(R.layout.dialog_follow);
                dial.setCancelable(true);

                dial.findViewById(R.id.lay_login_logout).setOnClickListener(new GoToCommunityClickListener(this, dial));
                dial.findViewById(R.id.btn_cancel).setOnClickListener(new FollowCancelClickListener(this,dial));

                dial.show();
            }
        }
    }

    /**
     * The purpose string picks the branch: "Gallery" shares, "Text" posts, and any other value
     * deletes the file.
     */
    final void handleImageAction(Uri uri, String purpose){
        if (purpose.equals("Gallery")){
            Intent shareIntent = new Intent(this, ShareActivity.class);
            //pass the image path and its source
            shareIntent.putExtra("path", uri.getPath());
            shareIntent.putExtra("way", "Gallery");
            startActivity(shareIntent);
        }
        else if(purpose.equals("Text")){

            Intent openPostActivity = new Intent(this, PostActivity.class);
            //pass the image path and an empty post text
            openPostActivity.putExtra("filePath", uri.getPath());
            openPostActivity.putExtra("postText", "");
            // The 1285 here must match the check in onActivityResult.
            startActivityForResult(openPostActivity, 1285);}
        else {
            if (deleteImageFile(uri)) {
                // The uri is removed by equality from the shared list, the adapter gets the list
                // again, and the empty text is shown if nothing is left.
                images.remove(uri);
                adapter.setUris(images);
                adapter.notifyDataSetChanged();
                if (images.size() == 0)
                    emptyText.setVisibility(View.VISIBLE);
                else
                    emptyText.setVisibility(View.GONE);
            }
            else Toast.makeText(this, getResources().getString(R.string.del_error_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An ad runs only when ads are on and a network is connected; otherwise the action happens
     * straight away with no ad.
     */
    final void runWithAdCheck(Uri uri, String purpose){
        if (!prefs.getBoolean("isAdsDisabled", false) && isNetworkAvailable()){
            adManager.showAd(new ImageActionCallback(this, uri, purpose));
        }
        else {
            handleImageAction(uri, purpose);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.back){
            onBackPressed();
        }
    }


    /**
     * Check availability of internet
     * @return true if a network is connected
     */
    private boolean isNetworkAvailable(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Delete a created file
     * @param uri of the file
     * @return success/failure
     */
    private boolean deleteImageFile(Uri uri){
        File file = new File(uri.getPath());
        if (file.exists()) {
            boolean deleted = file.delete();

            // The scan request is sent whether or not the delete worked, so the media index is
            // asked to recheck the path.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));

            if (deleted)
                Toast.makeText(this, getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();

            // False both when the file is missing and when deletion fails; handleImageAction then
            // shows the error toast.
            return deleted;
        }

        return false;
    }

    /**
     * Load saved images
     * @param imageDir from folder
     * @return image list to load
     */
    private List<Uri> loadImages(final String imageDir) {
        List<File> imageFiles = new ArrayList<>();
        File directory = new File(imageDir, "/Photo Overlays");
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            // listFiles returns null when the folder cannot be read, which is handled here the
            // same as an empty folder.
            if (files != null && files.length > 0) { // null check

                for (File file : files) {
                    // Subfolders are skipped and not searched, and regular files are added with no
                    // check on their type.
                    if (!file.isDirectory()) {
                        imageFiles.add(file);

                    }
                }
            }
        }

        // With no files, the empty text shows and an empty list is returned without sorting.
        if (imageFiles.size()==0){
            emptyText.setVisibility(View.VISIBLE);
            return new ArrayList<>();
        }

        else
            emptyText.setVisibility(View.GONE);

        // Sorted ascending by last-modified time and then walked backwards (newest first); files
        // saved in the same second all stay.
        List<File> sortedList = new ArrayList<>(imageFiles);
        Collections.sort(sortedList, new Comparator<File>() {
            public int compare(File a, File b) { return Long.compare(a.lastModified(), b.lastModified()); }
        });

        int length = sortedList.size();
        List<Uri> uriList = new ArrayList<>();
        // Walking the ascending list backwards gives newest first; files modified at 100, 300 and
        // 200 sort to 100, 200, 300 and come out as 300, 200, 100.
        for (int i=length-1; i>=0; i--){
            uriList.add(Uri.fromFile(sortedList.get(i)));
        }

        return uriList;
    }

    /**
     * Each button gets its own listener, and the sign-in and cancel listeners also get the dialog.
     */
    public void showSettingsDialog() {
        final Dialog dial = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dial.setContentView(R.layout.dialog_settings);
        dial.setCancelable(true);
        dial.findViewById(R.id.privacy_policy).setOnClickListener(new PrivacyPolicyClickListener(this));
        dial.findViewById(R.id.terms).setOnClickListener(new TermsClickListener(this));
        dial.findViewById(R.id.lay_login_logout).setOnClickListener(new SettingsSigninClickListener(this,dial));
        dial.findViewById(R.id.btn_cancel).setOnClickListener(new SettingsCancelClickListener(this,dial));
        dial.show();
    }
}
