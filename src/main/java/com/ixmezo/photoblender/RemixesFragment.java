/*
 * Shows the remixes of one post. onCreate takes the post reference and image URL from the
 * arguments that newInstance sets. onViewCreated sets up the list and sends a JSON request to
 * urlGetPostRemixes with the post id; RemixesResponseListener receives the reply and gets this
 * fragment. Rows come from RemixesAdapter, which appends Posts one at a time; each row's icon,
 * name and photo open their own click listeners.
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
import com.ixmezo.photoblender.model.Post;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RemixesFragment extends Fragment {

    String postRef;
    /**
     * Starts empty but is overwritten in onCreate by the argument. That can be null if the key is
     * absent.
     */
    String postImageUrl = "";
    RecyclerView remixesList;
    private TextView remixButton;
    RemixesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment has to be created with arguments, as newInstance does, or onCreate throws.
        // A bundle without the keys leaves both fields null.
        if (getArguments() != null) {
            postRef = getArguments().getString("post_ref_param");
            postImageUrl = getArguments().getString(("post_image_url_param"));
        }
        else
        {
            throw new RuntimeException("You must specify a post reference.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_remixes, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        remixesList = view.findViewById(th.com.blenderapril.R.id.remixes_list);
        // The layout manager must be set, or the RecyclerView lays out no rows.
        remixesList.setLayoutManager(new LinearLayoutManager(getActivity()));

        try {
            // Builds {"baseUrl": urlGetPostRemixes, "queryParamsData": {"postId": postRef}} for
            // JsonRequestTask.
            JSONObject queryParamsData = new JSONObject();
            queryParamsData.put("postId", postRef);
            JSONObject requestData = new JSONObject();
            requestData.put("baseUrl", ServerUrls.urlGetPostRemixes);
            requestData.put("queryParamsData", queryParamsData);

            JsonRequestTask requestTask = new JsonRequestTask(getContext(), requestData, false);
            // The response is handled by RemixesResponseListener, which is given this fragment.
            requestTask.setCallback(new RemixesResponseListener(this));
            requestTask.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        remixButton = (TextView) view.findViewById(th.com.blenderapril.R.id.post_remix);
        remixButton.setOnClickListener(new RemixesBlendClickListener(this));
    }

    /**
     * The usual way to create this fragment, since it supplies the arguments onCreate requires.
     */
    public static RemixesFragment newInstance(String postRef, String postImageUrl) {
        RemixesFragment fragment = new RemixesFragment();
        Bundle args = new Bundle();
        args.putString("post_ref_param", postRef);
        args.putString("post_image_url_param", postImageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Non-static inner class, so each holder can reach its owning fragment. The click listeners
     * use that to start activities.
     */
    public class RemixViewHolder extends RecyclerView.ViewHolder  {
        final RemixesFragment remixesFragment = RemixesFragment.this;
        private Context context;
        private ImageView iconView;
        private TextView nameView;
        private TextView timeView;
        private ImageView remixIconView;

        public RemixViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            iconView = (ImageView) view.findViewById(th.com.blenderapril.R.id.person_icon);
            remixIconView = (ImageView) view.findViewById(th.com.blenderapril.R.id.post_remix);
            nameView = (TextView) view.findViewById(th.com.blenderapril.R.id.person_name);
            timeView = (TextView) view.findViewById(th.com.blenderapril.R.id.timestamp);
        }


        public void loadIcon(String imgUrl) {
            ImageLoaderUtils.loadImageWithPlaceholder(imgUrl, iconView, this.context);
        }

        public void setTime(String time) {
            timeView.setText(time);
        }

        /**
         * A null or empty name is shown as the user_info_no_name string.
         */
        public void setName(String name) {
            if (name == null|| name.isEmpty())
                name = context.getResources().getString(th.com.blenderapril.R.string.user_info_no_name);
            nameView.setText(name);
        }

        public void setProfileClickListener(String userId) {
            nameView.setOnClickListener(new UserNameClickListener(this, userId));
        }

        /**
         * Loads the remix image at full URL, skipping the memory cache, and makes tapping it open
         * that post.
         */
        public void bindPost(Post post) {
            com.bumptech.glide.DrawableTypeRequest<String> requestBuilder = com.bumptech.glide.Glide.with(context)
                    .load(post.getFullUrl());
            requestBuilder.skipMemoryCache(true);
            requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            requestBuilder.into(remixIconView);
            remixIconView.setOnClickListener(new RemixPhotoClickListener(this, post));
        }
    }

    class RemixesAdapter extends RecyclerView.Adapter<RemixViewHolder> {
        /**
         * Backing list for the rows; only grows through addItem.
         */
        private List<Post> items = new ArrayList<Post>();

        @Override
        public RemixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.item_remix, parent, false);
            // Holders get the fragment's activity as their context for Glide and string lookups.
            return new RemixViewHolder(getActivity(), itemView);
        }

        @Override
        public void onBindViewHolder(RemixViewHolder holder, int position) {

            bindItem(holder, items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private void bindItem(RemixViewHolder holder, Post post) {
            holder.loadIcon(post.getUser().getPhotoUrl());
            holder.setName(post.getUser().getName());
            holder.bindPost(post);
            // The timestamp must print as a plain millisecond count, or parseLong throws. It is
            // shown relative to now, e.g. "5 minutes ago".
            holder.setTime(DateUtils.getRelativeTimeSpanString(Long.parseLong(post.getTimestamp().toString())).toString());
            holder.setProfileClickListener(post.getUser().getUserId());
        }

        /**
         * Notifying only the new last position binds just the added row rather than reloading the
         * list.
         */
        public void addItem(Post post) {
            items.add(post);
            notifyItemInserted(items.size() - 1);
        }
    }
}
