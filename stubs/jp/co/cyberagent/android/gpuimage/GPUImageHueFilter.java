// Stand-in for GPUImage's GPUImageHueFilter: no GPU renderer is rebuilt; it only holds its parameters
// (hue angle in degrees).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {
    private float hue = 90.0f;

    public void setHue(float hue) {
        this.hue = hue;
    }
}
