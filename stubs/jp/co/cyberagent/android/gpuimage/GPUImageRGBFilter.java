// Stand-in for GPUImage's GPUImageRGBFilter: no GPU renderer is rebuilt; it only holds its parameters
// (red factor (1.0 = unchanged)).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageRGBFilter extends GPUImageFilter {
    private float red = 1.0f;

    public void setRed(float red) {
        this.red = red;
    }
}
