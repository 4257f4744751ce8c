/*
 * Shows the comments for one post, with an input box for a new comment. newInstance puts the post
 * reference into the arguments, and onCreate reads it back. onCreateView then connects the list to
 * a fresh CommentAdapter and calls loadComments. loadComments sends a JSON request and hands this
 * fragment to CommentListResponseCallback. The adapter keeps its comments only in memory. Each
 * row's view holder remembers its author id, so CommentUserClickListener can open that author's
 * profile.
 */
package com.ixmezo.photoblender;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import th.com.blenderapril.R;
import com.ixmezo.photoblender.model.Comment;
import com.ixmezo.photoblender.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentsFragment extends Fragment {


    /**
     * Set once in onCreate and sent as the "postId" query value. It can still be null if the
     * arguments bundle lacks the key.
     */
    String postRef;

    RecyclerView commentList;
    EditText commentInput;
    CommentAdapter commentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            postRef = getArguments().getString("post_ref_param");
        } else {
            // A fragment created without arguments, for example through the no-argument
            // constructor instead of newInstance, fails here at creation time.
            throw new RuntimeException("You must specify a post reference.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments, container, false);

        commentList = view.findViewById(th.com.blenderapril.R.id.comment_list);
        commentInput = view.findViewById(th.com.blenderapril.R.id.editText);
        TextView sendBtn = view.findViewById(th.com.blenderapril.R.id.send_comment);


        commentAdapter = new CommentAdapter();
        LinearLayoutManager mManager = new LinearLayoutManager(this.getActivity());
        commentList.setLayoutManager(mManager);
        commentList.setAdapter(commentAdapter);
        // Runs on every view creation, so recreating the view fetches the comments again into the
        // fresh adapter built just above.
        loadComments();
        // The send button starts disabled and is handed to CommentTextWatcher together with this
        // fragment.
        sendBtn.setEnabled(false);
        commentInput.setHint(th.com.blenderapril.R.string.new_comment_hint);
        // Typed or pasted text beyond 256 characters is cut off by the length filter.
        commentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
        commentInput.addTextChangedListener(new CommentTextWatcher(this, sendBtn));

        sendBtn.setOnClickListener(new SubmitCommentClickListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the reference under "post_ref_param", the key onCreate reads. A null postRef still
     * passes onCreate's arguments check.
     */
    public static CommentsFragment newInstance(String postRef) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("post_ref_param", postRef);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps the comments in an in-memory list that starts empty and is changed only through
     * addComment and clearComments.
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {
        private List<Comment> comments;

        public CommentAdapter() {
            comments = new ArrayList<>();
        }

        @Override
        @NonNull
        public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommentViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
            Comment comment = comments.get(position);
            // A comment with no user would fail on the next line, because the user is dereferenced
            // without a check.
            UserInfo user = comment.getUser();

            holder.nameText.setText(user.getName());
            ImageLoaderUtils.loadImageWithPlaceholder(user.getPhotoUrl(), holder.authorIcon,
                    CommentsFragment.this.getActivity());
            // Holders are recycled, so each bind overwrites the id that the row's click listener
            // reads.
            holder.userId = user.getUserId();
            // The timestamp's text must be a whole number of epoch milliseconds, or Long.parseLong
            // throws NumberFormatException. The time is shown relative to now.
            String timeSinceCommented = DateUtils.getRelativeTimeSpanString(Long.parseLong(comment.getTimestamp().toString())).toString();
            holder.timeText.setText(timeSinceCommented);
            holder.commentText.setText(comment.getCommentText());

        }

        @Override
        public int getItemCount() {
            return comments.size();
        }

        /**
         * The notified index matches where the comment went. For example, with 3 comments, a
         * bottom insert notifies position 3, and a top insert notifies position 0 and shifts the
         * others down.
         */
        public void addComment(Comment comment, boolean appendBottom) {
            if (appendBottom)
                comments.add(comment);
            else
                comments.add(0, comment);
            notifyItemInserted(appendBottom ? comments.size() - 1 : 0);
        }

        public void clearComments() {
            // Replaces the list instead of emptying it, then redraws every row.
            comments = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the four row views once per holder. The row click listener is attached at
     * construction, so it follows the holder through every rebind.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public final TextView commentText;
        public final TextView nameText;
        public final TextView timeText;
        public final ImageView authorIcon;

        /**
         * Stays null until the first bind. CommentUserClickListener ignores taps while it is null.
         */
        public String userId;

        public CommentViewHolder(View view) {
            super(view);
            this.authorIcon = (ImageView) view.findViewById(th.com.blenderapril.R.id.comment_author_icon);
            this.commentText = (TextView) view.findViewById(th.com.blenderapril.R.id.comment_text);
            this.nameText = (TextView) view.findViewById(th.com.blenderapril.R.id.comment_name);
            this.timeText = (TextView) view.findViewById(th.com.blenderapril.R.id.comment_time);

            view.setOnClickListener(new CommentUserClickListener(this));
        }
    }


    /**
     * Builds a request of the form {"baseUrl": comments endpoint, "queryParamsData": {"postId":
     * postRef}}. If building the JSON fails, the error is only printed, no request is sent and the
     * list stays empty.
     */
    final void loadComments() {
        try {
            JSONObject query = new JSONObject();
            query.put("postId", postRef);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("baseUrl", ServerUrls.urlGetPostComments);
            jsonObject.put("queryParamsData", query);
            JsonRequestTask jsonRequest = new JsonRequestTask(this.getActivity(), jsonObject, false);
            jsonRequest.setCallback(new CommentListResponseCallback(this));
            jsonRequest.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
