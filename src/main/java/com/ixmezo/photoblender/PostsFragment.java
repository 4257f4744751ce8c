/*
 * Shows a paged feed of posts in a RecyclerView, with native ads mixed in. A newInstance call
 * records a request type in the arguments: 1001 requests ALL, 1003 USER and 1004 MYFEED, while
 * 1002 stores a post path instead. onViewCreated runs loadPosts, which builds a fresh adapter and
 * sends the first page request with FeedResponseCallback. fetchPosts later requests further pages
 * in a given direction with LoadMoreCallback. The first fully visible position is saved with the
 * instance state and scrolled back to when the view is restored.
 */
package com.ixmezo.photoblender;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAd;
import th.com.blenderapril.R;
import com.ixmezo.photoblender.model.Post;
import com.ixmezo.photoblender.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostsFragment extends Fragment {


  RecyclerView recyclerView;
  PostsAdapter adapter;
  SwipeRefreshLayout swipeRefresh;
  /**
   * Restored in onViewStateRestored; the value saved is read from the layout manager, not from
   * this field.
   */
  private int firstVisiblePosition = 0;
  RelativeLayout progressLayoutDown, progressLayoutUp;
  TextView noInternetText;
  ProgressBar progressBar;
  /**
   * This is only a default. loadPosts overwrites it from the "type" argument, and fetchPosts and
   * bindPost read it afterwards, so a fetchPosts call before loadPosts would use 1001.
   */
  int requestType = 1001;
  /**
   * Reset to the current time by each loadPosts call and sent with the first-page request;
   * fetchPosts takes its time stamp as a parameter instead.
   */
  long timeStamp = System.currentTimeMillis();
  int pageLimit = 10;
  /**
   * fetchPosts sets this to block overlapping page requests. fetchPosts never clears it, so later
   * calls are ignored until other code sets it back to false.
   */
  boolean loading = false;
  int offset = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {


    View rootView = inflater.inflate(R.layout.fragment_posts, container, false);
    rootView.setTag("PostsFragment");
    swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(th.com.blenderapril.R.id.swipe_refresh_layout);
    progressLayoutDown = (RelativeLayout) rootView.findViewById(th.com.blenderapril.R.id.progress_layout_down);
    progressLayoutUp = (RelativeLayout) rootView.findViewById(th.com.blenderapril.R.id.progress_layout_up);
    recyclerView = (RecyclerView) rootView.findViewById(th.com.blenderapril.R.id.my_recycler_view);
    noInternetText = (TextView) rootView.findViewById(th.com.blenderapril.R.id.txt_nointernet);
    progressBar = (ProgressBar) rootView.findViewById(th.com.blenderapril.R.id.progress_bar);

    // if internetConnection not available, don't show progressbar from here
    if (ImageUtils.isNetworkAvailable(getActivity())) {
      progressBar.setVisibility(View.VISIBLE);
      noInternetText.setVisibility(View.GONE);
    } else {
      progressBar.setVisibility(View.GONE);
      noInternetText.setVisibility(View.VISIBLE);
    }

    return rootView;
  }

  /**
   * Returns the position of the first completely visible item, or 0 when
   * there is no recycler view or layout manager yet.
   */
  private int findFirstVisiblePosition() {

    int layoutPosition = 0;
    if (recyclerView != null && recyclerView.getLayoutManager() != null) {
      // The cast relies on the layout manager being a LinearLayoutManager, which is what loadPosts
      // installs.
      LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
      layoutPosition = lm.findFirstCompletelyVisibleItemPosition();
    }
    return layoutPosition;
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // Stored as a Serializable Integer, which onViewStateRestored casts back under the same key.
    outState.putSerializable("layoutPosition", findFirstVisiblePosition());
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // loadPosts needs the views found in onCreateView, so it runs here and not in onCreate; the
    // refresh listener is attached only after the first load has started.
    loadPosts();
    swipeRefresh.setOnRefreshListener(new FeedRefreshListener(this));
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    if (savedInstanceState != null) {
      // This runs after onViewCreated, so the scroll targets the recycler view that loadPosts set
      // up, whose new adapter starts out empty.
      firstVisiblePosition = (Integer) savedInstanceState.getSerializable("layoutPosition");
      recyclerView.scrollToPosition(firstVisiblePosition);
    }
  }

  /**
   * Returns false while the fragment is not attached to an activity, and also when there is no
   * active, connected network.
   */
  final boolean isNetworkAvailable() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      ConnectivityManager connectivityManager =
          (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    return false;
  }


  ///////////////////////////////////////////  Open Sign-in Screen /////////////////////////////

  final void openSignin() {
    // Started through the host activity, so the result goes to the activity's onActivityResult
    // with request code 103, not to this fragment.
    Intent intent = new Intent(getActivity(), SigninActivity.class);
    getActivity().startActivityForResult(intent, 103);
  }

  //////////////////////////////////////// Show PrivacyPolicy Dialog /////////////////////////////////////
  public void showPrivacyDialog() {

    // The dialog uses the dialog_settings layout. The sign-in and cancel listeners receive the
    // dialog as well as this fragment, while the privacy and terms listeners get only the
    // activity.
    final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
    dialog.setContentView(th.com.blenderapril.R.layout.dialog_settings);

    dialog.setCancelable(true);

    final View privacy = dialog.findViewById(th.com.blenderapril.R.id.privacy_policy);
    final View terms = dialog.findViewById(th.com.blenderapril.R.id.terms);
    final View signIn = dialog.findViewById(th.com.blenderapril.R.id.lay_login_logout);
    final View itemCancel = dialog.findViewById(th.com.blenderapril.R.id.btn_cancel);

    privacy.setOnClickListener(new PrivacyPolicyClickListener(getActivity()));

    terms.setOnClickListener(new TermsClickListener(getActivity()));

    signIn.setOnClickListener(new PostsConfirmListener(this, dialog));

    itemCancel.setOnClickListener(new PostsCancelListener(this, dialog));

    dialog.show();
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
  //////////////////////////////  Get Instance of Fragment /////////////////////////////////////////////////////
  public static PostsFragment newInstance(int requestType) {
    // Only the type is stored. For types 1003 and 1004, loadPosts reads user_id, which only the
    // two-argument form stores.
    PostsFragment fragment = new PostsFragment();

    // Save passed arguments
    Bundle args = new Bundle();
    args.putInt("type", requestType);
    fragment.setArguments(args);
    return fragment;
  }

  //////////////////////////////// Get Instance with post path or user id ///////////////////////////////////////////
  public static PostsFragment newInstance(int requestType, String param1) {
    PostsFragment fragment = new PostsFragment();

    // Save passed arguments
    Bundle args = new Bundle();
    args.putInt("type", requestType);
    // The key for param1 depends on the type: post_path for 1002, user_id for 1003 and 1004. For
    // any other type, param1 is dropped.
    if (requestType == 1002) args.putString("post_path", param1);
    if (requestType == 1003 || requestType == 1004) args.putString("user_id", param1);
    fragment.setArguments(args);
    return fragment;
  }
  /////////////////////////////////////////////// done with fragment instances /////////////////////////

  public void loadPosts() {
    try {
      // A fresh time stamp and a fresh adapter make each call a full reload: the old list is
      // replaced, and the offset sent below is the new adapter's loaded count.
      timeStamp = System.currentTimeMillis();
      progressBar.setVisibility(View.VISIBLE);
      // Needs the arguments set by newInstance; without them this throws, the outer catch prints
      // it, and the progress bar stays visible.
      requestType = getArguments().getInt("type");
      final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
      recyclerView.setLayoutManager(layoutManager);
      adapter = new PostsAdapter();
      // Only these three types send a request. For 1002 the list stays empty here, and this method
      // never reads the post path.
      if (requestType == 1001 || requestType == 1003 || requestType == 1004) {
          try {
            JSONObject params = new JSONObject();
            if (requestType == 1001) {
              params.put("requestType", "ALL");
            }
            if (requestType == 1003) {
              params.put("requestType", "USER");
              params.put("userId", getArguments().getString("user_id"));
            }
            if (requestType == 1004) {
              params.put("requestType", "MYFEED");
              params.put("userId", getArguments().getString("user_id"));
            }

            params.put("timeStamp", String.valueOf(timeStamp));
            // Because the adapter was just created, getLoadedPostCount() is 0, so the first page
            // starts at offset 0 and asks for pageLimit items, which is 10.
            params.put("offset", String.valueOf(adapter.getLoadedPostCount()));
            params.put("limit", String.valueOf(pageLimit));

            // requestingUser is added only when someone is signed in; requests without a signed-in
            // user omit the key.
            String currentId = AuthUtils.getCurrentUserId();
            if (currentId != null) {
              params.put("requestingUser", currentId);
            }

            JSONObject requestObject = new JSONObject();
            requestObject.put("baseUrl", ServerUrls.urlGetPosts);
            requestObject.put("queryParamsData", params);
            JsonRequestTask requestTask = new JsonRequestTask(getActivity(), requestObject, false);


            requestTask.setCallback(new FeedResponseCallback(this, layoutManager));
            requestTask.execute();
          } catch (JSONException e1) {
            e1.printStackTrace();
          }
      }

      // The adapter is attached after the request starts. The smooth scroll runs only if the
      // adapter already holds items at this point.
      recyclerView.setAdapter(adapter);
      if (adapter.getItemCount() > 0) {
        recyclerView.smoothScrollToPosition(0);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }


  }

  void fetchPosts(final long timeStamp, int loadedPostCount, final int pageLimit,
      final String direction) {
    // The guard drops a call made while another page request is outstanding; the call is not
    // queued.
    if (!loading) {
      loading = true;
      // Only a DOWN request shows the lower progress layout; progressLayoutUp is not touched here.
      if ("DOWN".equals(direction))
        progressLayoutDown.setVisibility(View.VISIBLE);

      try {
        // Any type other than 1001, 1003 or 1004, such as 1002, sends no requestType key at all.
        JSONObject params = new JSONObject();
        if (requestType == 1001) {
          params.put("requestType", "ALL");
        }
        if (requestType == 1003) {
          params.put("requestType", "USER");
          params.put("userId", getArguments().getString("user_id"));
        }
        if (requestType == 1004) {
          params.put("requestType", "MYFEED");
          params.put("userId", getArguments().getString("user_id"));
        }

        // The parameters shadow the fields of the same name, so the caller chooses the time stamp,
        // offset and page size; the timeStamp and pageLimit fields are not read here.
        params.put("timeStamp", String.valueOf(timeStamp));
        params.put("offset", String.valueOf(loadedPostCount));
        params.put("limit", String.valueOf(pageLimit));
        // Unlike the first-page request, this one carries the direction, and LoadMoreCallback is
        // also given the direction.
        params.put("direction", direction);

        String currentUserId = AuthUtils.getCurrentUserId();
        if (currentUserId != null) {
          params.put("requestingUser", currentUserId);
        }

        JSONObject requestObject = new JSONObject();
        requestObject.put("baseUrl", ServerUrls.urlGetPosts);
        requestObject.put("queryParamsData", params);
        JsonRequestTask requestTask = new JsonRequestTask(getActivity(), requestObject, false);

        LoadMoreCallback callback = new LoadMoreCallback(this, direction);
        requestTask.setCallback(callback);
        requestTask.execute();
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  private void bindPost(PostViewHolder holder, final Post post, final int itemId,
      final String holderTag) {
    // Called from onBindViewHolder for every post row, including reused holders, so the holder's
    // fields are set again on each bind, including a null remix source.
    holder.updatePhoto(post.getFullUrl(), post.getWidth(), post.getHeight());
    holder.setPostText(post.getText());

    // The time stamp is turned into text and parsed back as a long. getRelativeTimeSpanString
    // treats it as epoch milliseconds, giving text such as "5 minutes ago".
    Long timestamp = Long.parseLong(post.getTimestamp().toString());
    CharSequence timeAgo = DateUtils.getRelativeTimeSpanString(timestamp);
    holder.setTimestamp(timeAgo.toString());

    final int postId = post.getId();
    UserInfo userInfo = post.getUser();

    holder.setAuthorName(userInfo.getName(), userInfo.getUserId());
    holder.bindAuthorIcon(userInfo.getPhotoUrl(), userInfo.getUserId());
    holder.setLikes(post.getNumberOfLikes());
    holder.setComments(post.getNumberOfComments());
    holder.setRemixes(post.getNumberOfRemixes());
    holder.setLikeState(
        post.isLiked() ? PostViewHolder.LikeState.LIKED : PostViewHolder.LikeState.NOT_LIKED);

    if (post.getRemixedPost() != null) {
      holder.setRemixFrom(post.getRemixedPost());
    } else {
      holder.setRemixFrom(null);
    }

    // The follow control is hidden on a single user's post list (1003) and on the signed-in user's
    // own posts; its follow state is set only when it is shown. With nobody signed in, the current
    // id is null, equals returns false, and the control is shown.
    if (requestType == 1003) {
      holder.setConnectVisibility(View.GONE);
    } else if (post.getUser().getUserId().equals(AuthUtils.getCurrentUserId())) {
      holder.setConnectVisibility(View.GONE);
    } else {
      holder.setConnectVisibility(View.VISIBLE);
      holder.setFollowing(post.isFollowing());
    }

    // itemId is the adapter position, which counts ad rows too; it is not an index among posts.
    holder.setListener(new PostActionListener(this, itemId, post, holder, postId));
  }

  /**
   * Holds posts and NativeAd objects in one list. View type 0 is a post and 1 is an ad, decided by
   * instanceof, and onCreateViewHolder and onBindViewHolder switch on the same two values.
   */
  class PostsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int top = 0,bottom = 1;
    private List<Object> items;
    private NativeAdCache adManager = new NativeAdCache();
    private int prependedCount = 0;
    /**
     * Counts only posts appended at the end, never ads or prepended posts; loadPosts sends it as
     * the offset.
     */
    private int loadedCount = 0;
    private int adCount = 0;
    /**
     * An ad is tried after every fifth appended post, for example after the 5th, 10th and 15th. If
     * the cache returns no ad, that slot is skipped and not retried.
     */
    private int adInterval = 5;
    private int firstAdIndex = 3;
    SharedPreferences shPref;

    public PostsAdapter() {
      items = new ArrayList<>();
      // The "isAdsDisabled" flag is read from the default shared preferences on every added post,
      // so a change applies to later posts without rebuilding the adapter.
      shPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    public void addPost(Post post, boolean append) {
      if (append) {
        items.add(post);
        notifyItemInserted(items.size() - 1);
        loadedCount++;
        if (!shPref.getBoolean("isAdsDisabled", false)) {
          if (loadedCount % adInterval == 0) {
            NativeAd advert = adManager.nextAd();
            if (advert != null) {
              items.add(advert);
              notifyItemInserted(items.size() - 1);
              adCount++;
            }
          }
        }
      } else {
        // Prepended posts go to index 0, so the latest one shows first. An ad added in this branch
        // also goes to index 0, above that post.
        items.add(0, post);
        notifyItemInserted(0);
        prependedCount++;
        if (!shPref.getBoolean("isAdsDisabled", false)) {
          if (prependedCount%adInterval == 0 || prependedCount==0) {
            NativeAd advert = adManager.nextAd();
            if (advert != null) {
              items.add(0, advert);
              notifyItemInserted(0);
              adCount++;
            }
          }
        }
      }
      // Any added post hides the progress bar and the offline text, even when the check in
      // onCreateView had shown the offline text.
      progressBar.setVisibility(View.GONE);
      noInternetText.setVisibility(View.GONE);
    }

    public int getLoadedPostCount() {
      return loadedCount;
    }

    public int getPrependedCount() {
      return prependedCount;
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public int getItemViewType(int position) {
      // Anything that is not a NativeAd, which here means every Post, maps to type 0.
      return items.get(position) instanceof NativeAd ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

      if (getItemViewType(position) == 0) {
        final PostViewHolder postHolder = (PostViewHolder) holder;
        Post item = (Post) items.get(position);
        bindPost(postHolder, item, position, null);
      } else {
        NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
        NativeAd nativeAd = (NativeAd) items.get(position);
        adHolder.bindAd(nativeAd);
      }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
        int viewType) {
      if (viewType == 0) {
        View root = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_post, parent, false);

        return new PostViewHolder(getActivity(), root);
      } else {
        View root = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_native_ad, parent, false);
        return new NativeAdViewHolder(getActivity(), root);
      }
    }

    /**
     * Sets the follow flag on every post by userId. Ad rows are skipped.
     */
    public void setFollowingForUser(String userId, boolean following) {
      // Follow state is stored on each Post, so every post by the author is updated, and each
      // changed row gets its own notifyItemChanged.
      for (int i = 0; i < items.size(); i++) {
        if (getItemViewType(i) == 0) {
          Post post = (Post) items.get(i);
          String id = post.getUser().getUserId();
          if (id.equals(userId)) {
            post.setFollowing(following);
            notifyItemChanged(i);
          }
        }
      }
    }
  }
}
