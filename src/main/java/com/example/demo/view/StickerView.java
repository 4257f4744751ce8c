/*
 * Moves and resizes through view translation and scale, leaving layout untouched. Dragging adds
 * the change in raw screen position since the previous event. Pinching scales relative to the
 * scale and finger distance captured when the second finger went down. The border is shown from
 * construction and drawn over the image in onDraw.
 */
package com.example.demo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture sticker: one finger drags it, two fingers scale it, and a touch selects it (its
 * border shows and its owner is told). setAlphaProg sets its transparency, 0-255.
 */
public class StickerView extends ImageView {

    /**
     * Told on each first touch-down, before this sticker shows its border.
     */
    public interface OnStickerSelectListener {
        void onStickerSelected(StickerView sticker);
    }

    private OnStickerSelectListener selectListener;
    private boolean borderVisible = true;
    /**
     * Kept because setImageAlpha has no matching getter here; the stored value is passed through
     * unchanged.
     */
    private int alphaProg = 255;
    private final Paint borderPaint = new Paint();
    /**
     * Raw screen coordinates are used because coordinates local to the view shift each time the
     * view is translated.
     */
    private float lastRawX, lastRawY;
    /**
     * A startSpan of 0 means no pinch is active; it also keeps the scale division below from
     * dividing by zero.
     */
    private float startSpan, startScale;

    public StickerView(Context context, Bitmap bitmap) {
        super(context);
        setImageBitmap(bitmap);
        setScaleType(ScaleType.FIT_XY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.WHITE);
    }

    public void setOnStickerSelectListener(OnStickerSelectListener listener) {
        this.selectListener = listener;
    }

    public void setAlphaProg(int progress) {
        alphaProg = progress;
        setImageAlpha(progress);
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            // Inset by 2, half the 4-pixel stroke, so the whole stroke lies inside the view's
            // bounds.
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (selectListener != null) {
                    selectListener.onStickerSelected(this);
                }
                // Runs after the listener, so this sticker's border ends up shown whatever the
                // listener changed.
                setBorderVisibility(true);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startScale = getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                // With more than one finger but startSpan reset to 0 by a finger lifting, nothing
                // moves until another finger goes down.
                if (event.getPointerCount() > 1 && startSpan > 0) {
                    // If the pinch started at a span of 200 with scale 1.5 and is now 300, the
                    // scale becomes 1.5 × 300 / 200 = 2.25, applied to both axes.
                    float scale = startScale * span(event) / startSpan;
                    setScaleX(scale);
                    setScaleY(scale);
                } else if (event.getPointerCount() == 1) {
                    setTranslationX(getTranslationX() + event.getRawX() - lastRawX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastRawY);
                    // Updated each move so the next move adds only the new change.
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                startSpan = 0;
                break;
        }
        // Consumes every event so this view keeps getting the rest of the gesture.
        return true;
    }

    /**
     * Distance between pointers 0 and 1; pointers at (0,0) and (30,40) give 50.
     */
    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
