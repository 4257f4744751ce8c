// Stand-in for GPUImage's GPUImageColorBalanceFilter: no GPU renderer is rebuilt; it only holds its parameters
// (midtone shift (red, green, blue)).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBalanceFilter extends GPUImageFilter {
    private float[] midtones = new float[]{0.0f, 0.0f, 0.0f};

    public void setMidtones(float[] midtones) {
        this.midtones = midtones;
    }
}
