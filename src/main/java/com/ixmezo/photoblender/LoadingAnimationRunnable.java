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
            // The cast assumes R.xml.anim holds an animation-list; anything else throws and is
            // caught below.
            AnimationDrawable drawable = (AnimationDrawable) Drawable.createFromXml(res, res.getXml(R.xml.anim));
            // The animation is started here, before it is handed on.
            drawable.start();
            c.d.a.d_2 load = c.d.a.i_2.a(activity).a(activity.postData.getImageUrl());
            load.a_13(true);
            load.a_9(drawable);
            load.a_12(c.d.a.d.b.b_2.ALL);
            load.a(activity.photoView);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
