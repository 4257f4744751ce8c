// Stand-in for GPUImage's GPUImageContrastFilter: no GPU renderer is rebuilt; it only holds its parameters
// (contrast 0..4 (1.0 = unchanged)).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {
    private float contrast = 1.0f;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getContrast() {
        return contrast;
    }
}
