// Stand-in for GPUImage's GPUImageHighlightShadowFilter: no GPU renderer is rebuilt; it only holds its parameters
// (shadows and highlights (0 and 1 = unchanged)).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private float shadows = 0.0f;
    private float highlights = 1.0f;

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }
}
