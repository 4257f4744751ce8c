/*
 * Seek-bar handler for the CBSS screen that turns the positions of the four bars into one GPU
 * filter group and renders it on the activity's gpuImageView. On every call it reads the current
 * progress of all four bars.
 */
package com.ixmezo.photoblender;

import android.widget.SeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * Listener of the CBSS contrast bar; any change rebuilds the whole filter chain from all
 * four current positions.
 */
class CbssContrastSeekListener implements SeekBar.OnSeekBarChangeListener
{
    /**
     * The activity
     */
    private final CBSSActivity activity;

    /**
     * The constructor
     */
    CbssContrastSeekListener(final CBSSActivity act)
    {
        this.activity = act;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int val, final boolean byUser)
    {
        // Fresh filters are built on each change, so no filter state carries over from earlier
        // positions. If any step throws, the stack trace is printed and setFilter is not reached,
        // so the view keeps its previous filter.
        try {
            final GPUImageFilter filter1 = FilterFactory.createFilter(this.activity, FilterFactory.EffectType.CONTRAST);
            final GPUImageFilter filter2 = FilterFactory.createFilter(this.activity, FilterFactory.EffectType.BRIGHTNESS);
            final GPUImageFilter filter3 = FilterFactory.createFilter(this.activity, FilterFactory.EffectType.SATURATION);
            final GPUImageFilter filter4 = FilterFactory.createFilter(this.activity, FilterFactory.EffectType.SHARPEN);
            // Each FilterIntensity.adjust receives the raw progress value of its own bar.
            new FilterFactory.FilterIntensity(filter1).adjust(this.activity.contrastSeekBar.getProgress());
            new FilterFactory.FilterIntensity(filter2).adjust(this.activity.brightnessSeekBar.getProgress());
            new FilterFactory.FilterIntensity(filter3).adjust(this.activity.saturationSeekBar.getProgress());
            // The sharpen filter takes its strength from sharpnessSeekBar.
            new FilterFactory.FilterIntensity(filter4).adjust(this.activity.sharpnessSeekBar.getProgress());
            // The group applies its filters in the order added: contrast, then brightness, then
            // saturation, and sharpen last.
            final GPUImageFilterGroup filter = new GPUImageFilterGroup();
            filter.addFilter(filter1);
            filter.addFilter(filter2);
            filter.addFilter(filter3);
            filter.addFilter(filter4);
            // requestRender makes the view draw again with the new group straight away.
            this.activity.gpuImageView.setFilter(filter);
            this.activity.gpuImageView.requestRender();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar)
    {
    }
}
