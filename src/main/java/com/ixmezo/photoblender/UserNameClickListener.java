package com.ixmezo.photoblender;

import android.content.Context;
import android.content.Intent;
import android.view.View;

            /**
             * Opens a profile only when a user is signed in; otherwise the tap does nothing.
             * is_my_profile is true when the tapped name equals the current user id.
             */
            class UserNameClickListener implements View.OnClickListener {
                final RemixesFragment.RemixViewHolder holder;
                final String userName;

                UserNameClickListener(RemixesFragment.RemixViewHolder holder, String userName) {
                    this.holder = holder;
                    this.userName = userName;
                }

                @Override
                public void onClick(View v) {
                    if (userName != null) {
                        Context context = v.getContext();
                        String userId = AuthUtils.getCurrentUserId();
                        if (userId != null) {
                            final Intent intent = new Intent(context, UserDetailActivity.class);
                            intent.putExtra("user_name", userName);
                            intent.putExtra("is_my_profile", userName.equals(userId));
                            context.startActivity(intent);
                        }
                    }
                }
            }
