// Stand-in for GPUImage's GPUImageSaturationFilter: no GPU renderer is rebuilt; it only holds its parameters
// (saturation 0..2 (1.0 = unchanged)).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSaturationFilter extends GPUImageFilter {
    private float saturation = 1.0f;

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public float getSaturation() {
        return saturation;
    }
}
