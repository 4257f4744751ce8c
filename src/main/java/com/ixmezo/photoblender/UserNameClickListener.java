/*
 * Opens UserDetailActivity for the user whose name was tapped in a remix item, passing the id as
 * user_name and whether it equals the signed-in user's id as is_my_profile. Nothing happens when
 * the item has no user id or AuthUtils reports no current user, so taps while signed out are
 * ignored.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.content.Intent;
import android.view.View;

            class UserNameClickListener implements View.OnClickListener {
                final RemixesFragment.RemixViewHolder holder;
                final String userId;

                UserNameClickListener(RemixesFragment.RemixViewHolder holder, String userId) {
                    this.holder = holder;
                    this.userId = userId;
                }

                @Override
                public void onClick(View v) {
                    if (userId != null) {
                        Context context = v.getContext();
                        String currentUserId = AuthUtils.getCurrentUserId();
                        if (currentUserId != null) {
                            final Intent intent = new Intent(context, UserDetailActivity.class);
                            intent.putExtra("user_name", userId);
                            intent.putExtra("is_my_profile", userId.equals(currentUserId));
                            context.startActivity(intent);
                        }
                    }
                }
            }
