/*
 * Has two halves. createFilter turns an EffectType into a new GPUImage filter, and FilterIntensity
 * later drives that filter from a 0-100 value. One private adjust routine both answers whether a
 * filter type has a strength (called with -1) and sets it (called with 0 or more), so canAdjust
 * and adjust always agree on which types can be adjusted. Each adjustable type goes through range,
 * a straight-line map from the percentage onto that filter's own bounds.
 */
package com.ixmezo.photoblender;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Builds the GPU filters of the enhance and effects screens and maps a 0-100 bar onto each
 * filter's range. For the four enhance filters 50 is the neutral value.
 */
public class FilterFactory {

    /**
     * Each constant needs a case in createFilter, or createFilter throws for it.
     */
    public enum EffectType {
        CONTRAST, BRIGHTNESS, SATURATION, SHARPEN,
        RGB, GAUSSIAN_BLUR, BULGE_DISTORTION, COLOR_BALANCE, DILATION, EXPOSURE, FALSE_COLOR,
        KUWAHARA, RGB_DILATION, SEPIA, SWIRL, TOON, VIGNETTE, WHITE_BALANCE, EMBOSS, GAMMA,
        GRAYSCALE, HIGHLIGHT_SHADOW, HUE, LEVELS_FILTER_MIN, MONOCHROME, PIXELATION, POSTERIZE
    }

    /**
     * Each call builds a new instance, so two callers never share one filter's settings.
     */
    public static GPUImageFilter createFilter(Context context, EffectType type) {
        switch (type) {
            case CONTRAST: return new GPUImageContrastFilter();
            case BRIGHTNESS: return new GPUImageBrightnessFilter();
            case SATURATION: return new GPUImageSaturationFilter();
            case SHARPEN: return new GPUImageSharpenFilter();
            case RGB: return new GPUImageRGBFilter();
            case GAUSSIAN_BLUR: return new GPUImageGaussianBlurFilter();
            case BULGE_DISTORTION: return new GPUImageBulgeDistortionFilter();
            case COLOR_BALANCE: return new GPUImageColorBalanceFilter();
            case DILATION: return new GPUImageDilationFilter();
            case EXPOSURE: return new GPUImageExposureFilter();
            case FALSE_COLOR: return new GPUImageFalseColorFilter();
            case KUWAHARA: return new GPUImageKuwaharaFilter();
            case RGB_DILATION: return new GPUImageRGBDilationFilter();
            case SEPIA: return new GPUImageSepiaFilter();
            case SWIRL: return new GPUImageSwirlFilter();
            case TOON: return new GPUImageToonFilter();
            case VIGNETTE: return new GPUImageVignetteFilter();
            case WHITE_BALANCE: return new GPUImageWhiteBalanceFilter();
            case EMBOSS: return new GPUImageEmbossFilter();
            case GAMMA: return new GPUImageGammaFilter();
            case GRAYSCALE: return new GPUImageGrayscaleFilter();
            case HIGHLIGHT_SHADOW: return new GPUImageHighlightShadowFilter();
            case HUE: return new GPUImageHueFilter();
            case LEVELS_FILTER_MIN: {
                GPUImageLevelsFilter levels = new GPUImageLevelsFilter();
                // setMin takes the min, mid and max levels; 0, 1, 1 is the same call adjust makes
                // at percent 100.
                levels.setMin(0.0f, 1.0f, 1.0f);
                return levels;
            }
            case MONOCHROME: return new GPUImageMonochromeFilter();
            case PIXELATION: return new GPUImagePixelationFilter();
            case POSTERIZE: return new GPUImagePosterizeFilter();
            // Reached only by a constant with no case above.
            default: throw new IllegalStateException("No filter of type " + type);
        }
    }

    /**
     * Sets the strength of one filter from a 0-100 percentage. Filters without a strength
     * (grayscale, Kuwahara, the dilations, false colour, groups) are left as they are.
     */
    public static class FilterIntensity {
        /**
         * The filter now in the preview; every adjust call changes this object in place.
         */
        private final GPUImageFilter filter;

        public FilterIntensity(GPUImageFilter filter) {
            this.filter = filter;
        }

        public boolean canAdjust() {
            // Passing -1 runs the type checks but sets nothing, so this only asks whether the
            // filter has a strength.
            return adjust(filter, -1);
        }

        public void adjust(int percent) {
            adjust(filter, percent);
        }

        /** Returns whether the filter has a strength; sets it unless percent is negative. */
        private static boolean adjust(GPUImageFilter f, int percent) {
            // A negative percent only asks. Values over 100 are not clamped and run past the
            // range's end: 150 on contrast gives 3.0.
            boolean set = percent >= 0;
            if (f instanceof GPUImageContrastFilter) {
                // Contrast: 0 gives 0.0, 50 gives 1.0, 100 gives 2.0.
                if (set) ((GPUImageContrastFilter) f).setContrast(range(percent, 0.0f, 2.0f));
            } else if (f instanceof GPUImageBrightnessFilter) {
                // Brightness: 50 gives 0, 25 gives -0.5.
                if (set) ((GPUImageBrightnessFilter) f).setBrightness(range(percent, -1.0f, 1.0f));
            } else if (f instanceof GPUImageSaturationFilter) {
                if (set) ((GPUImageSaturationFilter) f).setSaturation(range(percent, 0.0f, 2.0f));
            } else if (f instanceof GPUImageSharpenFilter) {
                // Sharpness: 50 gives 0, 25 gives -2.
                if (set) ((GPUImageSharpenFilter) f).setSharpness(range(percent, -4.0f, 4.0f));
            } else if (f instanceof GPUImageSepiaFilter) {
                if (set) ((GPUImageSepiaFilter) f).setIntensity(range(percent, 0.0f, 2.0f));
            } else if (f instanceof GPUImageGammaFilter) {
                // Gamma: 50 gives 1.5.
                if (set) ((GPUImageGammaFilter) f).setGamma(range(percent, 0.0f, 3.0f));
            } else if (f instanceof GPUImageHueFilter) {
                // Hue in degrees: 25 gives 90.
                if (set) ((GPUImageHueFilter) f).setHue(range(percent, 0.0f, 360.0f));
            } else if (f instanceof GPUImagePosterizeFilter) {
                // 49 * 50 / 100 + 1 = 25.5, cast down to 25 levels; 0 gives 1 level and 100 gives
                // 50.
                if (set) ((GPUImagePosterizeFilter) f).setColorLevels((int) range(percent, 1.0f, 50.0f));
            } else if (f instanceof GPUImagePixelationFilter) {
                // Pixel size: 50 gives 50.5.
                if (set) ((GPUImagePixelationFilter) f).setPixel(range(percent, 1.0f, 100.0f));
            } else if (f instanceof GPUImageEmbossFilter) {
                if (set) ((GPUImageEmbossFilter) f).setIntensity(range(percent, 0.0f, 4.0f));
            } else if (f instanceof GPUImageExposureFilter) {
                // Exposure: 50 gives 0, 75 gives 5.
                if (set) ((GPUImageExposureFilter) f).setExposure(range(percent, -10.0f, 10.0f));
            } else if (f instanceof GPUImageHighlightShadowFilter) {
                // Shadows and highlights get the same value, so the one bar moves both.
                if (set) {
                    ((GPUImageHighlightShadowFilter) f).setShadows(range(percent, 0.0f, 1.0f));
                    ((GPUImageHighlightShadowFilter) f).setHighlights(range(percent, 0.0f, 1.0f));
                }
            } else if (f instanceof GPUImageMonochromeFilter) {
                if (set) ((GPUImageMonochromeFilter) f).setIntensity(range(percent, 0.0f, 1.0f));
            } else if (f instanceof GPUImageRGBFilter) {
                // Only the red channel follows the bar; green and blue keep the filter's own
                // values.
                if (set) ((GPUImageRGBFilter) f).setRed(range(percent, 0.0f, 1.0f));
            } else if (f instanceof GPUImageWhiteBalanceFilter) {
                // Temperature: 50 gives 5000, 0 gives 2000.
                if (set) ((GPUImageWhiteBalanceFilter) f).setTemperature(range(percent, 2000.0f, 8000.0f));
            } else if (f instanceof GPUImageVignetteFilter) {
                // Only where the vignette starts follows the bar.
                if (set) ((GPUImageVignetteFilter) f).setVignetteStart(range(percent, 0.0f, 1.0f));
            } else if (f instanceof GPUImageGaussianBlurFilter) {
                if (set) ((GPUImageGaussianBlurFilter) f).setBlurSize(range(percent, 0.0f, 1.0f));
            } else if (f instanceof GPUImageBulgeDistortionFilter) {
                // Radius and scale move together, and scale is negative below 50: 25 gives radius
                // 0.25 and scale -0.5.
                if (set) {
                    ((GPUImageBulgeDistortionFilter) f).setRadius(range(percent, 0.0f, 1.0f));
                    ((GPUImageBulgeDistortionFilter) f).setScale(range(percent, -1.0f, 1.0f));
                }
            } else if (f instanceof GPUImageSwirlFilter) {
                // Swirl angle: 50 gives 1.0.
                if (set) ((GPUImageSwirlFilter) f).setAngle(range(percent, 0.0f, 2.0f));
            } else if (f instanceof GPUImageColorBalanceFilter) {
                // The three midtone values use percent, percent / 2 and percent / 3 in integer
                // division, so 50 gives 0.5, 0.25 and 0.16.
                if (set) ((GPUImageColorBalanceFilter) f).setMidtones(new float[]{
                        range(percent, 0.0f, 1.0f), range(percent / 2, 0.0f, 1.0f), range(percent / 3, 0.0f, 1.0f)});
            } else if (f instanceof GPUImageLevelsFilter) {
                // Only the middle level follows the bar; min stays 0 and max 1.
                if (set) ((GPUImageLevelsFilter) f).setMin(0.0f, range(percent, 0.0f, 1.0f), 1.0f);
            } else if (f instanceof GPUImageToonFilter) {
                // Line size: 50 gives 2.5.
                if (set) ((GPUImageToonFilter) f).setLineSize(range(percent, 0.0f, 5.0f));
            } else {
                // Falling through every check returns false, the answer canAdjust uses to hide the
                // bar.
                return false;
            }
            return true;
        }

        /** 0 gives start, 100 gives end, in a straight line between. */
        private static float range(int percent, float start, float end) {
            // The multiply comes before the divide by 100.0f, so fractions are kept: percent 30
            // from -1 to 1 gives 2 * 30 / 100 - 1 = -0.4.
            return (end - start) * percent / 100.0f + start;
        }
    }
}
