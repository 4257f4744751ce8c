// Stand-in for GPUImage's GPUImageWhiteBalanceFilter: no GPU renderer is rebuilt; it only holds its parameters
// (temperature in kelvin (5000 = unchanged)).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    private float temperature = 5000.0f;

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
