/*
 * Holds the views of one feed post and fills them through its setters. The constructor finds every
 * child view and attaches click listeners that are handed this holder. Actions needing the host,
 * such as prompting for sign-in, go through the PostActionListener set with setListener. Because
 * holders are recycled, each setter rewrites its view for both cases, for example clearing a click
 * listener when there is no source post.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixmezo.photoblender.model.Post;

import th.com.blenderapril.R;

public class PostViewHolder extends RecyclerView.ViewHolder {
    private final String tag = "PostViewHolder";

    public enum LikeState {LIKED, NOT_LIKED}

    Context context;
    private final View itemView;
    ImageView photoView;
    private ImageView authorIcon;
    private TextView authorName;
    TextView postText;
    private TextView timestampView;
    private TextView likesView;
    private TextView commentsView;
    private TextView remixView;
    private TextView connectButton;
    private RelativeLayout remixFromLayout;
    private ImageView remixesFromIcon;
    private ImageView remixesIcon;
    private final ImageView likeIcon;

    private TextView remixCountView;
    /**
     * Mirrors the follow state last given to setFollowing, which picks the connect button's label.
     */
    boolean following = false;

    public interface PostActionListener {
        void onCommentClick();

        void onLikesClick(Post post);

        void onFollowClick();

        void onLikeClick();

        void onBlendClick();

        void onPostClick(String clickType);

        void onLoginRequired();
    }

    /**
     * Must be set before openProfile can be called without a signed-in user, since that path calls
     * it directly.
     */
    PostActionListener listener;

    public PostViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        photoView = itemView.findViewById(R.id.post_photo);
        authorIcon = itemView.findViewById(R.id.post_author_icon);
        authorName = itemView.findViewById(R.id.post_author_name);
        postText = itemView.findViewById(R.id.post_text);
        timestampView = itemView.findViewById(R.id.post_timestamp);

        likesView = itemView.findViewById(R.id.post_num_likes);
        commentsView = itemView.findViewById(R.id.post_num_comments);
        remixCountView = itemView.findViewById(R.id.post_num_remix);
        remixView = itemView.findViewById(R.id.post_remix);
        connectButton = itemView.findViewById(R.id.btn_connect);

        remixFromLayout = itemView.findViewById(R.id.post_remix_from_lay);
        remixesFromIcon = itemView.findViewById(R.id.post_remixes_from);

        remixesIcon = itemView.findViewById(R.id.post_remixes);

        View commentIcon = itemView.findViewById(R.id.post_comment_icon);
        commentIcon.setOnClickListener(new CommentIconClickListener(this));

        likeIcon = itemView.findViewById(R.id.post_like_icon);
        likeIcon.setOnClickListener(new LikeIconClickListener(this));

        remixView.setOnClickListener(new BlendClickListener(this));

        connectButton.setOnClickListener(new FollowAuthorClickListener(this));

        remixesIcon.setOnClickListener(new RemixClickListener(this));
    }

    /**
     * Opens the profile only when someone is signed in; otherwise it asks the listener to prompt
     * for sign-in. is_my_profile is true only when the passed value equals the signed-in uid.
     */
    void openProfile(String name) {
        String userId = AuthUtils.getCurrentUserId();
        Context context = itemView.getContext();
        if (userId != null) {
            Intent intent = new Intent(context, UserDetailActivity.class);
            intent.putExtra("user_name", name);
            intent.putExtra("is_my_profile", name.equals(userId));
            context.startActivity(intent);
        } else {
            listener.onLoginRequired();
        }
    }

    public void bindAuthorIcon(String url, String uId) {
        ImageLoaderUtils.loadImageWithPlaceholder(url, authorIcon, context);
        authorIcon.setOnClickListener(new AuthorIconClickListener(this, uId));
    }

    /**
     * Posting defers the size and load work to the UI thread's queue, after the view's pending
     * work.
     */
    public void updatePhoto(String filePath, int width, int height) {
        photoView.post(new ImageSizeRunnable(this, width, height, filePath));
    }

    public void setRemixFrom(Post post) {
        // A null post hides the row. INVISIBLE keeps its space, and clearing the click listener
        // stops a recycled holder from opening the previous post's source.
        if (post != null) {
            remixFromLayout.setVisibility(View.VISIBLE);
            // The source thumbnail bypasses Glide's memory cache but is kept in the disk cache.
            Glide.with(context)
                    .load(post.getFullUrl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(remixesFromIcon);
            remixFromLayout.setOnClickListener(new RemixFromClickListener(this, post));
        } else {
            remixFromLayout.setVisibility(View.INVISIBLE);
            remixFromLayout.setOnClickListener(null);
        }
    }

    public void setTimestamp(String time) {
        timestampView.setText(time);
    }

    /**
     * Only counts above 1 use the plural string, so 0 and 1 both use the singular one. For
     * example, 2 shows "2" followed by the likes string.
     */
    public void setLikes(long numLikes) {
        likesView.setText(String.valueOf(numLikes) + " " + (numLikes > 1 ?
                context.getResources().getString(R.string.likes)
                : context.getResources().getString(R.string.like)));
    }

    /**
     * Always uses the plural string, whatever the count.
     */
    public void setRemixes(long numRemixes) {
        remixCountView.setText(String.valueOf(numRemixes) + " " +
                context.getResources().getString(R.string.remixes));
    }

    /**
     * A null or empty name falls back to the no-name string, but the click still uses uId.
     */
    public void setAuthorName(String name, String uId) {
        if (name == null || name.isEmpty()) {
            name = itemView.getResources().getString(R.string.user_info_no_name);
        }

        authorName.setText(name);

        authorName.setOnClickListener(new AuthorNameClickListener(this, uId));
    }

    public void setPostText(String text) {
        // GONE removes the text from the layout, so a post without text takes no space. Otherwise,
        // text starts clamped to 6 lines with a toggle listener.
        if (text == null || text.isEmpty()) {
            postText.setVisibility(View.GONE);
        } else {
            postText.setVisibility(View.VISIBLE);
            postText.setText(text);
            postText.setMaxLines(6);
            postText.setOnClickListener(new ToggleMaxLinesClickListener(this));
        }
    }

    public void setComments(long numComments) {
        commentsView.setText(String.valueOf(numComments) + " " + (numComments > 1 ?
                context.getResources().getString(R.string.comments)
                : context.getResources().getString(R.string.comment)));
    }

    public void setListener(PostActionListener listener) {
        this.listener = listener;
    }

    public void setLikeState(LikeState state) {
        if (state == LikeState.LIKED) {
            likeIcon.setImageResource(R.drawable.heart_full);
        } else {
            likeIcon.setImageResource(R.drawable.heart_empty);
        }

    }

    /**
     * Stores the flag and switches the button label, so the label always matches the following
     * field.
     */
    public void setFollowing(boolean bool) {
        following = bool;
        if (following) {
            connectButton.setText(context.getResources().getString(R.string.unfollow));
        } else {
            connectButton.setText(context.getResources().getString(R.string.follow));
        }
    }

    public void setConnectVisibility(int visibility) {
        connectButton.setVisibility(visibility);
    }

}
