/*
 * Opens the profile screen of a comment's author when the comment row is tapped. It uses the
 * author id that onBindViewHolder last stored on the shared view holder, and flags whether that id
 * belongs to the signed-in user.
 */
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
    if (holder.userId != null) {
      Context context = view.getContext();
      String currentUserUid = AuthUtils.getCurrentUserId();
      // Nothing happens when the row has not been bound yet (null userId) or when nobody is signed
      // in.
      if (currentUserUid != null) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("user_name", holder.userId);
        intent.putExtra("is_my_profile", holder.userId.equals(currentUserUid));
        context.startActivity(intent);
      }
    }
  }
}
