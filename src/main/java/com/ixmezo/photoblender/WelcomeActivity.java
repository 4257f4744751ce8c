/*
 * This is the home screen: a three-page feed pager, a header showing Firebase sign-in state, and
 * buttons to create a post or open the gallery. onCreate wires the views, the ads (unless
 * isAdsDisabled is set), the GoogleApiClient and FeedPagerAdapter, and on first run also opens
 * MainActivity. The header is redrawn from FirebaseAuth in onResume and after sign-in. The feeds
 * reload through refreshFeeds after sign-in, sign-out, a successful gallery return, or an intent
 * with showCommunityPage. Back shows an exit dialog, and signing in starts from a login dialog.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import th.com.blenderapril.R;

/**
 * The activity is also its own click listener and the GoogleApiClient connection-failure listener.
 */
public class WelcomeActivity extends BaseActivity implements
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

    private static final String TAG = "WelcomeActivity";
    /**
     * The request code for SigninActivity, matched in onActivityResult.
     */
    private static final int RC_SIGN_IN = 103;

    private FirebaseAuth auth;
    private GoogleApiClient googleApiClient;
    private ImageView avatarView;
    private TextView loginLogoutText, userNameText, homeText, galleryText;
    private ViewPager feedsPager;
    private ImageButton homeButton, galleryButton;
    TextView allFeedText, myFeedText, myPostText;
    private FeedPagerAdapter feedAdapter;
    SharedPreferences prefs;
    /**
     * This stays null when ads are disabled; otherwise a native ad is loaded into it in onCreate.
     */
    FrameLayout adContainer = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled sign-in or gallery return changes
        // nothing.
        if(resultCode == RESULT_OK){
            if (requestCode == RC_SIGN_IN) {
                FirebaseUser currentUser = auth.getCurrentUser();
                // Anonymous Firebase users are treated as signed out here, as they are in
                // onResume.
                if (currentUser != null && !currentUser.isAnonymous()) {
                    refreshLoginState();
                    showSignedInUi(currentUser);
                    feedAdapter.refreshFeeds();
                    feedsPager.setCurrentItem(0);
                } else {
                    showSignedOutUi();
                }
            }

            // returning from the gallery
            if(requestCode == 8596){
                if(feedAdapter != null){
                    feedAdapter.refreshFeeds();
                    feedsPager.setCurrentItem(0);
                }
            }
        }
    }

    /**
     * Fragments and titles are kept in parallel lists filled by addFragment, so index i of each
     * belongs to page i.
     */
    class FeedPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public FeedPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * This rebuilds each page's arguments and reloads it. Page 0 gets type 1001; pages 1 and 2
         * get types 1004 and 1003 with the current user id, read at call time so a sign-in or
         * sign-out is picked up. All three pages must exist and be PostsFragment, or the cast or
         * lookup fails.
         */
        public void refreshFeeds() {
            PostsFragment popular = (PostsFragment) feedAdapter.getItem(0);
            Bundle bPopular = new Bundle();
            bPopular.putInt("type", 1001);
            popular.setArguments(bPopular);
            popular.loadPosts();

            PostsFragment myFeed = (PostsFragment) feedAdapter.getItem(1);
            Bundle bMyFeed = new Bundle();
            bMyFeed.putInt("type", 1004);
            bMyFeed.putString("user_id", AuthUtils.getCurrentUserId());
            myFeed.setArguments(bMyFeed);
            myFeed.loadPosts();

            PostsFragment posts = (PostsFragment) feedAdapter.getItem(2);
            Bundle bPosts = new Bundle();
            bPosts.putInt("type", 1003);
            bPosts.putString("user_id", AuthUtils.getCurrentUserId());
            posts.setArguments(bPosts);
            posts.loadPosts();
        }
    }

    @Override
    public void onBackPressed()
    {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        // The three tab texts select pager pages 0, 1 and 2.
        switch (v.getId()) {
            case R.id.txt_all_feed:
                feedsPager.setCurrentItem(0);
                break;
            case R.id.txt_my_feed:
                feedsPager.setCurrentItem(1);
                break;
            case R.id.txt_my_post:
                feedsPager.setCurrentItem(2);
                break;
            case R.id.lay_login_logout:
                // When a user id exists, this signs out of both Firebase and the Google client,
                // shows the signed-out header, and reloads the feeds with no user. Otherwise it
                // opens the login dialog.
                if (AuthUtils.getCurrentUserId() != null) {
                    Log.d(TAG, "SignOut process stated.");
                    auth.signOut();
                    Auth.GoogleSignInApi.signOut(googleApiClient);
                    showSignedOutUi();
                    feedAdapter.refreshFeeds();
                    feedsPager.setCurrentItem(0);
                } else {
                    Log.d(TAG, "SignIn process stated.");
                    showLoginDialog();
                }
                break;
            case R.id.btn_create_post:
                Intent i = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(i);
                break;
            case R.id.btn_gallery:
                Intent iGallery = new Intent(WelcomeActivity.this, GalleryActivity.class);
                // Request code 8596 makes onActivityResult reload the feeds when the gallery
                // returns RESULT_OK.
                startActivityForResult(iGallery, 8596);
                break;
            // The avatar and the name both open the user's own profile when signed in, or the
            // login dialog otherwise.
            case R.id.img_avatar:
            case R.id.txt_user_name:
                if (AuthUtils.getCurrentUserId() != null) {
                    Intent iProfile = new Intent(WelcomeActivity.this, UserDetailActivity.class);
                    iProfile.putExtra("user_name", AuthUtils.getCurrentUserId());
                    iProfile.putExtra("is_my_profile", true);
                    startActivity(iProfile);
                } else {
                    showLoginDialog();
                }
                break;
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.w(TAG, "onConnectionFailed:" + connectionResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // StartApp setup and the native ad run only when the isAdsDisabled preference is false;
        // its automatic interstitial and splash are turned off.
        if (!prefs.getBoolean("isAdsDisabled", false)) {
            StartAppSDK.init(this, getResources().getString(R.string.start_app), false);
            StartAppAd.disableAutoInterstitial();
            StartAppAd.disableSplash();

            adContainer = new FrameLayout(getApplicationContext());
            new NativeAdLoader().loadInto(this, adContainer, true);
        }

        avatarView = ((ImageView) findViewById(R.id.img_avatar));
        loginLogoutText = ((TextView) findViewById(R.id.txt_login_logout));
        userNameText = ((TextView) findViewById(R.id.txt_user_name));
        homeText = ((TextView) findViewById(R.id.txt_home));
        galleryText = ((TextView) findViewById(R.id.txt_gallery));
        feedsPager = ((ViewPager) findViewById(R.id.feeds_view_pager));
        homeButton = ((ImageButton) findViewById(R.id.btn_home));
        galleryButton = ((ImageButton) findViewById(R.id.btn_gallery));
        allFeedText = ((TextView) findViewById(R.id.txt_all_feed));
        myFeedText = ((TextView) findViewById(R.id.txt_my_feed));
        myPostText = ((TextView) findViewById(R.id.txt_my_post));
        // All eight views share this activity's onClick, which dispatches on view id.
        int[] clickIds = {R.id.txt_all_feed, R.id.txt_my_feed, R.id.txt_my_post, R.id.lay_login_logout,
                R.id.btn_create_post, R.id.btn_gallery, R.id.img_avatar, R.id.txt_user_name};
        for (int id : clickIds) findViewById(id).setOnClickListener(this);

        // With three pages, a limit of 3 keeps every feed fragment alive, so refreshFeeds can
        // reach each one by index.
        feedsPager.setOffscreenPageLimit(3);
        auth = FirebaseAuth.getInstance();

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();

        // enableAutoManage ties the client to this activity's lifecycle and routes unresolved
        // failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Pages are added in the order refreshFeeds expects; pages 1 and 2 capture the user id as
        // it is at creation time.
        feedAdapter = new FeedPagerAdapter(getSupportFragmentManager());
        feedAdapter.addFragment(PostsFragment.newInstance(1001), "FEED");
        feedAdapter.addFragment(PostsFragment.newInstance(1004, AuthUtils.getCurrentUserId()), "FEED");
        feedAdapter.addFragment(PostsFragment.newInstance(1003, AuthUtils.getCurrentUserId()), "FEED");
        feedsPager.setAdapter(feedAdapter);
        feedsPager.setCurrentItem(0);

        feedsPager.addOnPageChangeListener(new WelcomePageChangeListener(this));

        // The flag is committed before MainActivity starts, so the editor opens automatically only
        // while this preference is unset.
        if (!prefs.getBoolean("isMainActivityOpened", false)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isMainActivityOpened", true);
            editor.commit();
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only an intent with showCommunityPage true reloads the feeds and returns the pager to
        // page 0.
        boolean showSpecificPage = intent.getBooleanExtra("showCommunityPage", false);
        if (showSpecificPage && feedsPager != null) {
            if(feedAdapter != null){
                feedAdapter.refreshFeeds();
                feedsPager.setCurrentItem(0);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header follows FirebaseAuth on every resume, which covers changes made while this
        // activity was in the background.
        FirebaseUser currentUser = auth.getCurrentUser();
        if (currentUser != null && !currentUser.isAnonymous()) {
            refreshLoginState();
            showSignedInUi(currentUser);
        } else {
            showSignedOutUi();
        }
    }

    /**
     * The name and avatar change only when Firebase supplies them, so a missing value leaves the
     * view as it was; the button text always switches to sign out.
     */
    private void showSignedInUi(FirebaseUser firebaseUser) {
        Log.d(TAG, "Showing signed in UI");
        if (firebaseUser.getDisplayName() != null) {
            userNameText.setText(firebaseUser.getDisplayName());
            userNameText.setTextColor(ContextCompat.getColor(this, R.color.signed_in_name));
        }
        
        if (firebaseUser.getPhotoUrl() != null) {
            ImageLoaderUtils.loadImageWithPlaceholder(
                    firebaseUser.getPhotoUrl().toString(),
                    avatarView,
                    this
            );
        }
        loginLogoutText.setText(getResources().getString(R.string.signout));
    }

    /**
     * The result comes back to onActivityResult under RC_SIGN_IN.
     */
    final void startSignIn() {
        Intent signInIntent = new Intent(this, SigninActivity.class);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Resets the avatar to the bundled placeholder and the name to the not-signed-in text and
     * color.
     */
    private void showSignedOutUi() {
        Log.d(TAG, "Showing signed out UI");
        ImageLoaderUtils.loadResourceImage(
                R.drawable.user_avatar,
                avatarView,
                this
        );
        loginLogoutText.setText(getResources().getString(R.string.signin));
        userNameText.setText(getResources().getString(R.string.not_signin));
        userNameText.setTextColor(ContextCompat.getColor(this, R.color.signed_out_name));
    }

    /**
     * Builds a cancelable alert dialog. With ads enabled, an ad runnable is posted to its
     * frameLayout and a dismiss listener is attached. The yes and no buttons each get their own
     * listener class, given the dialog.
     */
    public void showExitDialog()
    {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.dialog_alert);
        dialog.setCancelable(true);
        if (!prefs.getBoolean("isAdsDisabled", false)) {
            FrameLayout frameLayout = (FrameLayout)dialog.findViewById(R.id.frameLayout);
            frameLayout.post(new WelcomeAdRunnable(this, dialog));
        }
        dialog.findViewById(R.id.yes).setOnClickListener(new WelcomeExitClickListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new WelcomeExitCancelClickListener(this, dialog));
        dialog.show();
        if (!prefs.getBoolean("isAdsDisabled", false)) {
            dialog.setOnDismissListener(new WelcomeDismissListener(this));
        }
    }

    /**
     * Builds a cancelable dialog with privacy, terms, confirm and cancel actions, each handled by
     * its own listener class.
     */
    public void showLoginDialog()
    {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.dialog_settings);
        dialog.setCancelable(true);
        dialog.findViewById(R.id.privacy_policy).setOnClickListener(new PrivacyPolicyClickListener(this));
        dialog.findViewById(R.id.terms).setOnClickListener(new TermsClickListener(this));
        // The confirm view reuses the lay_login_logout id, but here it gets
        // WelcomeSigninClickListener, not this activity's onClick.
        dialog.findViewById(R.id.lay_login_logout).setOnClickListener(new WelcomeSigninClickListener(this, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new WelcomeSigninCancelClickListener(this, dialog));
        dialog.show();
    }

}
