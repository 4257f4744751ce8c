// Stand-in for GPUImage's GPUImagePixelationFilter: no GPU renderer is rebuilt; it only holds its parameters
// (pixel size).
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePixelationFilter extends GPUImageFilter {
    private float pixel = 1.0f;

    public void setPixel(float pixel) {
        this.pixel = pixel;
    }
}
