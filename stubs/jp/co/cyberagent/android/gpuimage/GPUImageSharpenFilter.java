// Stand-in for GPUImage's GPUImageSharpenFilter: no GPU renderer is rebuilt; it only holds its parameters
// (sharpness -4..4 (0.0 = unchanged)).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness = 0.0f;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    public float getSharpness() {
        return sharpness;
    }
}
