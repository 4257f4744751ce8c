/*
 * Builds the post screen from the Post in the launching intent. The photo view gets a loading
 * animation. The author's name and icon are filled in, and both open the author through
 * SinglePostUserClickListener. Three tab labels and a ViewPager show the same three pages: the
 * adapter builds the likes, comments and remixes fragments from the post id, and a
 * TabColorPageListener keeps the label colours in step with the page shown. showSettingsDialog
 * hands this activity and its dialog to the button listeners, and launchSignIn starts sign-in for
 * a result.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixmezo.photoblender.model.Post;

import th.com.blenderapril.R;

/**
 * One post with its likes, comments and remixes on three pages. The post comes in the
 * "postDataObject" extra and the first page from "clickType".
 */
public class SinglePostActivity extends AppCompatActivity implements View.OnClickListener {

    Post postData;
    ImageView photoView;
    TextView likeTab, commentsTab, remixesTab;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_post);
        // The launching intent must carry a Post under this key, since postData and its user are
        // dereferenced below with no null check.
        postData = getIntent().getParcelableExtra("postDataObject");
        String clickType = getIntent().getStringExtra("clickType");

        photoView = findViewById(R.id.single_post_photo);
        // Queues the runnable on the view's message queue, so it runs on the UI thread after
        // onCreate returns rather than inline.
        photoView.post(new LoadingAnimationRunnable(this));

        TextView authorName = findViewById(R.id.single_post_author_name);
        ImageView authorIcon = findViewById(R.id.single_post_author_icon);
        String name = postData.getUser().getName();
        // A null or empty name shows the no-name string instead, so "" displays user_info_no_name.
        authorName.setText(name == null || name.isEmpty() ? getString(R.string.user_info_no_name) : name);
        ImageLoaderUtils.loadImageWithPlaceholder(postData.getUser().getPhotoUrl(), authorIcon, this);
        authorName.setOnClickListener(new SinglePostUserClickListener(this));
        authorIcon.setOnClickListener(new SinglePostUserClickListener(this));

        likeTab = findViewById(R.id.tab_likes);
        commentsTab = findViewById(R.id.tab_comments);
        remixesTab = findViewById(R.id.tab_remixes);
        likeTab.setOnClickListener(this);
        commentsTab.setOnClickListener(this);
        remixesTab.setOnClickListener(this);

        viewPager = findViewById(R.id.single_post_pager);
        // A limit of 2 keeps both neighbours of any page alive, and with only three pages every
        // fragment stays created, so switching tabs rebuilds none.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PostPagesAdapter());
        TabColorPageListener tabColors = new TabColorPageListener(this);
        viewPager.addOnPageChangeListener(tabColors);
        // Maps clickType to a page: "comment" gives 1, "remix" gives 2, and anything else, null
        // included, gives 0 (likes). equals is called on the literal, so a null clickType raises
        // no exception.
        int page = "comment".equals(clickType) ? 1 : "remix".equals(clickType) ? 2 : 0;
        viewPager.setCurrentItem(page);
        // Calls the listener directly so the tab colours are set for the starting page without
        // relying on the pager's own callback.
        tabColors.onPageSelected(page);
    }

    @Override
    public void onClick(View v) {
        // Tabs are matched by identity, and the indices 0, 1, 2 must follow the order of the
        // adapter's getItem.
        if (v == likeTab) viewPager.setCurrentItem(0);
        else if (v == commentsTab) viewPager.setCurrentItem(1);
        else if (v == remixesTab) viewPager.setCurrentItem(2);
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification as the only screen of its task: back opens the community page.
        if (getIntent().getBooleanExtra("fromNotification", false) && isTaskRoot()) {
            Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a running WelcomeActivity and hands it this intent
            // instead of stacking a new copy; the extra asks it for the community page.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("showCommunityPage", true);
            startActivity(intent);
        }
        // finish runs on both paths, so back always closes this screen.
        finish();
    }

    /**
     * The sign-in prompt shown to a signed-out user who tries an action.
     */
    public void showSettingsDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.dialog_settings);
        dialog.setCancelable(true);
        dialog.findViewById(R.id.privacy_policy).setOnClickListener(new PrivacyPolicyClickListener(this));
        dialog.findViewById(R.id.terms).setOnClickListener(new TermsClickListener(this));
        dialog.findViewById(R.id.lay_login_logout).setOnClickListener(new SinglePostConfirmListener(this, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new SinglePostCancelListener(this, dialog));
        dialog.show();
    }

    final void launchSignIn() {
        // Request code 103 marks the sign-in result when it comes back to onActivityResult.
        startActivityForResult(new Intent(this, SigninActivity.class), 103);
    }

    /**
     * An inner class, so getItem can read postData. FragmentPagerAdapter keeps the fragments it
     * creates, so getItem runs again only for a position whose fragment the manager no longer
     * holds.
     */
    class PostPagesAdapter extends FragmentPagerAdapter {
        PostPagesAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets the id as a string, and the remixes page also gets the post's
            // full URL.
            String postRef = String.valueOf(postData.getId());
            if (position == 1) return CommentsFragment.newInstance(postRef);
            if (position == 2) return RemixesFragment.newInstance(postRef, postData.getFullUrl());
            return PostLikesFragment.newInstance(postRef);
        }

        @Override
        public int getCount() {
            // Fixed at three, to match the three tabs and the indices in onClick.
            return 3;
        }
    }
}
