/*
 * Draws a brush cursor: a green ring and a red ring around a center point, plus a small green dot
 * shifted vertically from it. configureBrush sets the sizes and recenters the rings on the canvas.
 * updateCursor then moves the center to follow touches on another view, and setDrawingEnable turns
 * drawing on or off. Each of them calls invalidate so onDraw repaints.
 */
package com.ixmezo.photoblender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class BrushView extends AppCompatImageView {

	private Paint paint = new Paint();
	private float centerX = 0; // center of the circle to be drawn on canvas
	private float centerY = 0; // center of the circle to be drawn on canvas
	private int brushSize = 18;
	private int offsetY = 18;
	private int brushWidth = 18;
	private boolean drawingEnabled = false;
	private boolean centerPending = false;

	public BrushView(final Context context) {
		super(context);
	}

	public BrushView(final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
	}

	public BrushView(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public void configureBrush(final int size, final int width, final int offset) {
		centerPending = true;
		// The diameter is twice the converted size, and the ring width is the given percentage of
		// that diameter; for example, a diameter of 40px at width 50 gives a ring width of 20px.
		brushSize = ImageUtils.dpToPx(getContext(), size) * 2;
		brushWidth = Math.round(brushSize * width / 100f);
		offsetY = ImageUtils.dpToPx(getContext(), offset - 110);
		invalidate();
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		if (drawingEnabled) {
			if (centerPending) {
				centerX = canvas.getWidth() / 2;
				centerY = canvas.getHeight() / 2;
			}
			final Paint paint1 = new Paint();
			paint1.setAntiAlias(true);
			paint1.setColor(Color.RED);
			paint1.setStrokeWidth(ImageUtils.dpToPx(getContext(), 2));
			paint1.setStyle(Paint.Style.STROKE);
			paint1.setColor(0xFF00FF00);
			// The radii are half the diameter plus and minus three quarters of the ring width:
			// with 40 and 20 that is 20+15 = 35 and 20-15 = 5 after integer division.
			canvas.drawCircle(centerX, centerY, (brushSize / 2) + (brushWidth * 3 / 4), paint1);
			paint1.setColor(Color.RED);
			canvas.drawCircle(centerX, centerY, (brushSize / 2) - (brushWidth * 3 / 4), paint1);
			paint1.setColor(0xFF00FF00);
			paint1.setStrokeWidth(ImageUtils.dpToPx(getContext(), 7));
			canvas.drawCircle(centerX, centerY + offsetY, ImageUtils.dpToPx(getContext(), 7) / 2, paint1);
		}
	}

	public void setDrawingEnable(final boolean enable) {
		drawingEnabled = enable;
		invalidate();
	}

	public void updateCursor(final View paintedImageView, final MotionEvent event) {
		centerPending = false;
		final float[] coord = new float[]{event.getX(), event.getY()};
		try {
			// Maps the touch from the painted view into its grandparent's coordinates. Any
			// failure, such as a parent that is not a ViewGroup, is printed and leaves the cursor
			// where it was.
			final float newCoords[] = ImageUtils.mapPointBetweenViews(coord, paintedImageView, (ViewGroup) ((ViewGroup) paintedImageView.getParent()).getParent());
			centerX = (int) newCoords[0];
			centerY = (int) newCoords[1];
			// The rings are lifted by offsetY so that the dot, drawn at centerY + offsetY, lands
			// back on the touch point.
			centerY -= offsetY;
			invalidate();
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
	}
}
