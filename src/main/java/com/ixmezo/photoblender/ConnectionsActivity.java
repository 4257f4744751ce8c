/*
 * Shows a user's followers and the users they follow in two RecyclerViews, with one visible at a
 * time. onCreate reads the user id, display name and starting tab from the intent, and wires the
 * labels and counts as tab switches. It also starts a JsonRequestTask for that user's details,
 * whose ConnectionsResponseListener callback is given this activity. onClick flips visibility and
 * the white selector bar between the lists. UserAdapter and UserViewHolder bind FollowEntry rows,
 * each row with its own click listener.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmezo.photoblender.model.FollowEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import th.com.blenderapril.R;

public class ConnectionsActivity  extends AppCompatActivity implements View.OnClickListener {

    private TextView userNameText;
    TextView followersCountText;
    private TextView followersLabel;
    TextView followingCountText;
    private TextView followingLabel;
    private View followersSelector;
    private View followingSelector;
    RecyclerView followersList;
    RecyclerView followingList;

    private final String TAG = ConnectionsActivity.class.getSimpleName();

    private String userId;
    private String userName;
    /**
     * Set from the user_query_for_following extra; when it is true, onCreate opens on the
     * following list instead of the followers list.
     */
    private boolean queryForFollowing = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back: {
                ConnectionsActivity.this.finish();
            }
            break;

            // Both the label and the count select the followers tab.
            case R.id.txt_followers:
            case R.id.txt_count_followers: {
                // INVISIBLE hides the other list while keeping its place in the layout.
                this.followersList.setVisibility(View.VISIBLE);
                this.followingList.setVisibility(View.INVISIBLE);

                this.followersSelector.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                this.followingSelector.setBackgroundColor(Color.TRANSPARENT);

                // Adapters are set outside this method; until one is set, getAdapter returns null
                // and the refresh is skipped.
                if (this.followersList.getAdapter() != null) {
                    this.followersList.getAdapter().notifyDataSetChanged();
                }
            }
            break;

            case R.id.txt_following:
            case R.id.txt_count_following: {
                this.followersList.setVisibility(View.INVISIBLE);
                this.followingList.setVisibility(View.VISIBLE);

                this.followersSelector.setBackgroundColor(Color.TRANSPARENT);
                this.followingSelector.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                if (this.followingList.getAdapter() != null) {
                    this.followingList.getAdapter().notifyDataSetChanged();
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connections);

        Intent intent = getIntent();
        this.userId = intent.getStringExtra("user_id");
        this.userName = intent.getStringExtra("user_name");
        this.queryForFollowing = intent.getBooleanExtra("user_query_for_following", false);

        this.userNameText = findViewById(R.id.txt_user_name);
        this.followersCountText = findViewById(R.id.txt_count_followers);
        this.followersLabel = findViewById(R.id.txt_followers);
        this.followingCountText = findViewById(R.id.txt_count_following);
        this.followingLabel = findViewById(R.id.txt_following);

        this.followersList = findViewById(R.id.user_followers_list_recycler);
        this.followersList.setLayoutManager(new LinearLayoutManager(this));

        this.followingList = findViewById(R.id.user_following_list_recycler);
        this.followingList.setLayoutManager(new LinearLayoutManager(this));

        this.followersSelector = findViewById(R.id.follower_selector);
        this.followingSelector = findViewById(R.id.following_selector);
        this.userNameText.setText(this.userName);
        findViewById(R.id.btn_back).setOnClickListener(this);
        this.followersLabel.setOnClickListener(this);
        this.followersCountText.setOnClickListener(this);
        this.followingLabel.setOnClickListener(this);
        this.followingCountText.setOnClickListener(this);

        JSONObject queryParamsData;
        try {
            queryParamsData = new JSONObject();
            // The same id goes in as both the requesting user and the user being looked up.
            queryParamsData.put("requestingUser", this.userId);
            queryParamsData.put("user", this.userId);

            JSONObject urlInfo = new JSONObject();
            urlInfo.put("baseUrl", ServerUrls.urlGetUserInfoDetails);
            urlInfo.put("queryParamsData", queryParamsData);

            JsonRequestTask requestTask = new JsonRequestTask(this, urlInfo, false);
            requestTask.setCallback(new ConnectionsResponseListener(this));
            requestTask.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // performClick goes through the following branch of onClick, reusing its visibility and
        // selector changes.
        if(this.queryForFollowing){
            this.followingCountText.performClick();
        }
    }

    /**
     * Holds one connection row: an avatar, a name and a connect button view. The context is kept
     * for image loading and string lookup.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder{

        private ImageView authorIcon;
        private TextView userNameView;
        private TextView connectButton;
        private Context context;

        public UserViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            this.authorIcon = view.findViewById(R.id.author_icon);
            this.userNameView = view.findViewById(R.id.user_name);
            this.connectButton = view.findViewById(R.id.btn_connect);
        }

        public void loadAvatar(String avatarUrl){
           ImageLoaderUtils.loadImageWithPlaceholder(avatarUrl, this.authorIcon, context);
        }

        public void setDisplayName(String name) {
            // Null or empty names fall back to the user_info_no_name string resource.
            if (name == null || name.isEmpty()) {
                name = context.getResources().getString(R.string.user_info_no_name);
            }
            this.userNameView.setText(name);
        }

        /**
         * The avatar and the name share one listener, so a tap on either does the same thing.
         */
        public void setClickListeners(final View.OnClickListener clickListener){
            this.authorIcon.setOnClickListener(clickListener);
            this.userNameView.setOnClickListener(clickListener);
        }
    }

    /**
     * Starts empty and grows one entry at a time through addUser; rows are built from the
     * item_connection layout.
     */
    class UserAdapter extends RecyclerView.Adapter<UserViewHolder> {
        final ConnectionsActivity connectionsActivity = ConnectionsActivity.this;

        private List<FollowEntry> users;
        private boolean showConnectButton = false;

        public UserAdapter(boolean showConnectButton) {
            this.users = new ArrayList<>();
            this.showConnectButton = showConnectButton;
        }

        @Override
        public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View baseView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_connection, parent, false);
            // The holder gets the activity as its context, not the parent's context.
            return new UserViewHolder(ConnectionsActivity.this, baseView);
        }

        @Override
        public void onBindViewHolder(UserViewHolder holder, int position) {
            FollowEntry user = this.users.get(position);
            bindUser(holder, user);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        /**
         * This runs on every bind, so each reused holder gets a fresh ConnectionClickListener for
         * its new FollowEntry, replacing the one from its previous row.
         */
        private void bindUser(UserViewHolder holder, FollowEntry user) {
            holder.loadAvatar(user.getPhotoUrl());
            holder.setDisplayName(user.getName());
            holder.setClickListeners(new ConnectionClickListener(this, user));
        }

        public void addUser(FollowEntry follower) {
            this.users.add(follower);
            // After the add, size - 1 is the new entry's index: adding to a list of three users
            // inserts at position 3.
            notifyItemInserted(users.size() - 1);
        }
    }

}
