// Stand-in for GPUImage's GPUImagePosterizeFilter: no GPU renderer is rebuilt; it only holds its parameters
// (number of colour levels).
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePosterizeFilter extends GPUImageFilter {
    private int colorLevels = 10;

    public void setColorLevels(int colorLevels) {
        this.colorLevels = colorLevels;
    }
}
