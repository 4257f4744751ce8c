// Stand-in for GPUImage's GPUImageFalseColorFilter: no GPU renderer is rebuilt; it only holds its parameters
// (the two colours it maps dark and light to).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFalseColorFilter extends GPUImageFilter {
    private float[] firstColor = new float[]{0.0f, 0.0f, 0.5f};
    private float[] secondColor = new float[]{1.0f, 0.0f, 0.0f};
}
