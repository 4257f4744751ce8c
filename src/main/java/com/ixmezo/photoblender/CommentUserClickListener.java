package com.ixmezo.photoblender;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class CommentUserClickListener implements View.OnClickListener {

  final CommentsFragment.CommentViewHolder holder;

  CommentUserClickListener(CommentsFragment.CommentViewHolder commentviewholder) {
    holder = commentviewholder;
  }

  public void onClick(View view) {
    if (holder.userName != null) {
      Context context = view.getContext();
      String currentUserUid = AuthUtils.getCurrentUserId();
      if (currentUserUid != null) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("user_name", holder.userName);
        intent.putExtra("is_my_profile", holder.userName.equals(currentUserUid));
        context.startActivity(intent);
      }
    }
  }
}
