/*
 * PointF that can scale itself to unit length and give the angle between two directions in
 * degrees.
 */
package com.ixmezo.photoblender;

import android.graphics.PointF;

public class NormalizedPointF extends PointF {

    public NormalizedPointF() {
        super();
    }

    public void normalize() {
        // A zero point has magnitude 0, so both coordinates become NaN.
        float magnitude = (float)Math.sqrt((x*x) + (y*y));
        x /= magnitude;
        y /= magnitude;
    }

    /**
     * Both arguments are normalized in place. For p1 (1,0) and p2 (0,1) the result is (π/2 −
     * 0)·180/π = 90; swapping them gives −90.
     */
    public static float angleBetween(NormalizedPointF p1, NormalizedPointF p2) {
        p1.normalize();
        p2.normalize();
        double a1 = Math.atan2(p1.y, p1.x);
        double a2 = Math.atan2(p2.y, p2.x);

        return (float) ((a2 - a1) * (180 / Math.PI));
    }
}
