/*
 * Click handler of the effects screen that builds a new bulge-distortion filter from FilterFactory
 * and passes it to the activity's applyFilter. It then calls requestRender so gpuImageView
 * redraws.
 */
package com.ixmezo.photoblender;

import android.view.View;

class EffectsBulgeClickListener implements View.OnClickListener
{
    /**
     * The activity
     */
    private final EffectsActivity activity;

    /**
     * The constructor
     */
    EffectsBulgeClickListener(final EffectsActivity a)
    {
        this.activity = a;
    }

    @Override
    public void onClick(View view)
    {
        activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.BULGE_DISTORTION));
        this.activity.gpuImageView.requestRender();
    }
}
