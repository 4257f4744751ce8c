/*
 * Shows who liked one post and lets the signed-in user toggle their own like. The post reference
 * comes in through newInstance arguments and is read in onCreate; onViewCreated finds the views,
 * runs loadLikes and then attaches PostLikeClickListener. LikesResponseListener fills a new
 * LikesAdapter and sets the heart icon, and LikeToggleResponseListener calls loadLikes again after
 * a successful toggle, all through these package-visible fields.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import th.com.blenderapril.R;
import com.ixmezo.photoblender.model.ActivityEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostLikesFragment extends Fragment {
    /**
     * Replaced with a new instance by LikesResponseListener on every successful load.
     */
    LikesAdapter adapter;
    ImageView likeIcon;
    RecyclerView likesList;
    /**
     * Signed-in user id captured by each loadLikes and compared with every liker's uId to decide
     * the heart icon.
     */
    String likerId;
    /**
     * Starts false. LikesResponseListener can set it to true, and LikeToggleResponseListener can set
     * it either way.
     */
    boolean liked = false;
    /**
     * Post id from the post_ref_param argument; sent as postId by loadLikes and
     * PostLikeClickListener.
     */
    String postRef;

    /**
     * Row view for one liker; the context is used for image loading and for the no-name fallback
     * string.
     */
    public class LikerViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ImageView personIcon;
        private TextView personName;
        private TextView timestamp;

        public LikerViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            this.personIcon = (ImageView) v.findViewById(th.com.blenderapril.R.id.person_icon);
            this.personName = (TextView) v.findViewById(th.com.blenderapril.R.id.person_name);
            this.timestamp = (TextView) v.findViewById(th.com.blenderapril.R.id.timestamp);
        }

        public void loadIcon(String url) {
            ImageLoaderUtils.loadImageWithPlaceholder(url, this.personIcon, this.context);
        }

        public void setTimestamp(String value) {
            this.timestamp.setText(value);
        }

        public void setName(String value) {
            // Null or empty names show the user_info_no_name string instead.
            if (value == null || value.isEmpty()) {
                value = this.context.getResources().getString(th.com.blenderapril.R.string.user_info_no_name);
            }
            this.personName.setText(value);
        }

        /**
         * Only the name text gets a UserProfileClickListener for userId; the icon gets none.
         */
        public void setClickListener(String userId) {
            this.personName.setOnClickListener(new UserProfileClickListener(this, userId));
        }
    }

    class LikesAdapter extends RecyclerView.Adapter<LikerViewHolder> {
        private List<ActivityEntry> items = new ArrayList<>();

        public LikesAdapter() {
        }

        @Override
        public LikerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself.
            return new LikerViewHolder(PostLikesFragment.this.getActivity(), LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liker, parent, false));
        }

        @Override
        public void onBindViewHolder(LikerViewHolder holder, int position) {
            bindItem(holder, this.items.get(position));
        }

        private void bindItem(LikerViewHolder holder, ActivityEntry entry) {
            holder.loadIcon(entry.getPhotoUrl());
            holder.setName(entry.getDisplayName());
            // The timestamp is a millisecond count kept as a string; a value 120000 ms before now
            // shows as a relative span such as "2 minutes ago". A non-numeric string makes
            // parseLong throw.
            holder.setTimestamp(DateUtils.getRelativeTimeSpanString(Long.parseLong(entry.getTimestamp())).toString());
            holder.setClickListener(entry.getUId());
        }

        /**
         * Appends to the end; LikesResponseListener fills the adapter before it is attached to the
         * list.
         */
        public void addItem(ActivityEntry entry) {
            this.items.add(entry);
            notifyItemInserted(this.items.size());
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required, so create the fragment through newInstance.
        if (getArguments() == null) {
            throw new RuntimeException("You must specify a post reference.");
        }
        // Bundle.getString returns null when the key is missing, which leaves postRef null.
        this.postRef = getArguments().getString("post_ref_param");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_likes, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.likesList = (RecyclerView) view.findViewById(th.com.blenderapril.R.id.likes_list);
        this.likesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both views are assigned before loadLikes because its response listener writes to them.
        this.likeIcon = (ImageView) view.findViewById(th.com.blenderapril.R.id.post_like_icon);
        loadLikes();
        this.likeIcon.setOnClickListener(new PostLikeClickListener(this));
    }

    public static PostLikesFragment newInstance(String postRef) {
        PostLikesFragment fragment = new PostLikesFragment();
        Bundle args = new Bundle();
        // Same key that onCreate reads back.
        args.putString("post_ref_param", postRef);
        fragment.setArguments(args);
        return fragment;
    }

    public void loadLikes() {
        // Re-read on every load so a sign-in or sign-out since the last load is reflected in the
        // heart icon.
        this.likerId = AuthUtils.getCurrentUserId();
        try {
            JSONObject requestOptions = new JSONObject();
            requestOptions.put("postId", this.postRef);
            JSONObject requestJson = new JSONObject();
            requestJson.put("baseUrl", ServerUrls.urlGetPostLikes);
            requestJson.put("queryParamsData", requestOptions);
            JsonRequestTask asyncRequest = new JsonRequestTask(getContext(), requestJson, false);
            asyncRequest.setCallback(new LikesResponseListener(this));
            asyncRequest.execute(new Void[0]);
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
    }
}
