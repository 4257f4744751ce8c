/*
 * Shows a user's profile screen. It reads the user id and an own-profile flag from the intent,
 * hides the follow button on one's own profile, sends a JSON request for the user's info whose
 * reply goes to UserDetailLoadListener, and adds a PostsFragment for that user id. When opened
 * from a notification while no task has WelcomeActivity at its root, back leads to the welcome
 * screen's community page and native ads are preloaded.
 */
package com.ixmezo.photoblender;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import th.com.blenderapril.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailActivity extends AppCompatActivity {
    String userId;
    /**
     * onCreate overwrites this, defaulting to true when the extra is missing.
     */
    boolean isMyProfile = false;
    TextView headerText;
    CircleImageView profilePhoto;
    TextView followersText, followingText;
    TextView followButton;
    private final String TAG = UserDetailActivity.class.getSimpleName();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // From a notification, if no task has WelcomeActivity at its root, it is started with
        // SINGLE_TOP and CLEAR_TOP and asked for the community page; in every case this screen
        // finishes.
        if (getIntent().getBooleanExtra("fromNotification", false)) {
            if (!isActivityRunning(WelcomeActivity.class)) {
                Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("showCommunityPage", true);
                startActivity(intent);
                finish();
            } else
                finish();
        } else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        Intent intent = getIntent();
        userId = intent.getStringExtra("user_name");
        // A missing extra is treated as one's own profile, which hides the follow button.
        isMyProfile = intent.getBooleanExtra("is_my_profile", true);
        String currentUserId = AuthUtils.getCurrentUserId();

        headerText = (TextView) findViewById(th.com.blenderapril.R.id.headertext);
        profilePhoto = (CircleImageView) findViewById(th.com.blenderapril.R.id.user_detail_photo);
        followersText = (TextView) findViewById(th.com.blenderapril.R.id.user_num_followers);
        followingText = (TextView) findViewById(th.com.blenderapril.R.id.user_num_following);
        followButton = (TextView) findViewById(th.com.blenderapril.R.id.follow_user_fab);

        if (isMyProfile) {
            followButton.setVisibility(View.GONE);
        }

        followersText.setOnClickListener(new FollowersClickListener(this));
        followingText.setOnClickListener(new FollowingClickListener(this));

        try {
            JSONObject queryParamsData = new JSONObject();
            // JSONObject.put with a null value removes the key, so with no current user id the
            // request carries only the user.
            queryParamsData.put("requestingUser", currentUserId);
            queryParamsData.put("user", userId);
            JSONObject requestData = new JSONObject();
            requestData.put("baseUrl", ServerUrls.urlGetUserInfo);
            requestData.put("queryParamsData", queryParamsData);

            JsonRequestTask task = new JsonRequestTask(
                    this, requestData, false);
            // UserDetailLoadListener receives the reply.
            task.setCallback(new UserDetailLoadListener(this));
            task.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostsFragment postsFragment = PostsFragment.newInstance(1003, userId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(th.com.blenderapril.R.id.post_container, postsFragment).commit();

        findViewById(th.com.blenderapril.R.id.back).setOnClickListener(new UserDetailBackClickListener(this));

        //show native ads
        if (getIntent().getBooleanExtra("fromNotification", false) && !isActivityRunning(WelcomeActivity.class)) {
            // Ads are preloaded only in this notification case and only while the isAdsDisabled
            // preference is false.
            boolean isAdsDisabled = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("isAdsDisabled", false);
            if (!isAdsDisabled) {

                NativeAdCache.loadAds(UserDetailActivity.this, 3);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish runs before the superclass handles the up navigation.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * The follow button has no click handler until this is called.
     */
    final void setFollowClickListener() {
        followButton.setOnClickListener(new FollowClickListener(this));
    }


    /**
     * Compares the canonical class name, ignoring case, with each task's base activity, so an
     * activity counts as running only at the root of a task.
     */
    private Boolean isActivityRunning(Class activityClass) {
        ActivityManager activityManager = (ActivityManager) getBaseContext().getSystemService(ACTIVITY_SERVICE);

        for (ActivityManager.RunningTaskInfo task : activityManager.getRunningTasks(Integer.MAX_VALUE)) {
            if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }
        return false;
    }
}
