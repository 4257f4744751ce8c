// Stand-in for GPUImage's GPUImageBrightnessFilter: no GPU renderer is rebuilt; it only holds its parameters
// (brightness -1..1 (0.0 = unchanged)).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    private float brightness = 0.0f;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public float getBrightness() {
        return brightness;
    }
}
