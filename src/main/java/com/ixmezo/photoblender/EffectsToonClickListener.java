/*
 * Click handler of the effects screen that builds a new toon filter from FilterFactory and passes
 * it to the activity's applyFilter. It then calls requestRender so gpuImageView redraws with it.
 */
package com.ixmezo.photoblender;

import android.view.View;

class EffectsToonClickListener implements View.OnClickListener
{
    /**
     * The activity
     */
    private final EffectsActivity activity;

    /**
     * The constructor
     */
    EffectsToonClickListener(final EffectsActivity a)
    {
        this.activity = a;
    }

    @Override
    public void onClick(View view)
    {
        activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.EffectType.TOON));
        this.activity.gpuImageView.requestRender();
    }
}
