package com.ixmezo.photoblender;

import android.widget.SeekBar;

class CbssSaturationSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final CBSSActivity activity;

    CbssSaturationSeekListener(CBSSActivity cbssactivity) {
        activity = cbssactivity;
    }

    /**
     * Rebuilds all four filters from every seek bar on each change. The moved bar and its value
     * are not used directly, so any bar refreshes the whole preview. The group applies contrast,
     * brightness, saturation, then sharpen. The sharpen filter reads sharpnessSeekBar. Any exception
     * is printed and the preview keeps its previous filter.
     */
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        try{
        jp.co.cyberagent.android.gpuimage.GPUImageFilter contrastFilter = FilterFactory.createFilter(activity, FilterFactory.EffectType.CONTRAST);
        jp.co.cyberagent.android.gpuimage.GPUImageFilter brightnessFilter = FilterFactory.createFilter(activity, FilterFactory.EffectType.BRIGHTNESS);
        jp.co.cyberagent.android.gpuimage.GPUImageFilter saturationFilter = FilterFactory.createFilter(activity, FilterFactory.EffectType.SATURATION);
        jp.co.cyberagent.android.gpuimage.GPUImageFilter sharpenFilter = FilterFactory.createFilter(activity, FilterFactory.EffectType.SHARPEN);
        (new FilterFactory.FilterIntensity(contrastFilter)).adjust(activity.contrastSeekBar.getProgress());
        (new FilterFactory.FilterIntensity(brightnessFilter)).adjust(activity.brightnessSeekBar.getProgress());
        (new FilterFactory.FilterIntensity(saturationFilter)).adjust(activity.saturationSeekBar.getProgress());
        (new FilterFactory.FilterIntensity(sharpenFilter)).adjust(activity.sharpnessSeekBar.getProgress());
        jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup filterGroup = new jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup();
        filterGroup.addFilter(contrastFilter);
        filterGroup.addFilter(brightnessFilter);
        filterGroup.addFilter(saturationFilter);
        filterGroup.addFilter(sharpenFilter);
        activity.gpuImageView.setFilter(filterGroup);
        activity.gpuImageView.requestRender();}
        catch(Exception e)
        {
        	e.printStackTrace();
        }
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
