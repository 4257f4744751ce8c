/*
 * Loads the full-size image of a SinglePostActivity's post into its photo view with Glide, showing
 * an animation drawable built from an XML resource as the placeholder while it loads.
 */
package com.ixmezo.photoblender;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import th.com.blenderapril.R;

class LoadingAnimationRunnable implements Runnable {
    final SinglePostActivity activity;

    LoadingAnimationRunnable(SinglePostActivity singlePostActivity) {
        this.activity = singlePostActivity;
    }

    @Override
    public void run() {
        try {
            Resources res = activity.getResources();
            AnimationDrawable drawable = (AnimationDrawable) Drawable.createFromXml(res, res.getXml(R.xml.anim));
            // The animation is started before Glide takes it, so the placeholder is already
            // moving.
            drawable.start();
            com.bumptech.glide.DrawableTypeRequest<String> load = com.bumptech.glide.Glide.with(activity).load(activity.postData.getFullUrl());
            // The memory cache is skipped, while the disk cache keeps both the source and the
            // transformed image.
            load.skipMemoryCache(true);
            load.placeholder(drawable);
            load.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            load.into(activity.photoView);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
