/*
 * Renders a TextInfo as a centred TextView. setTextInfo applies its size, position, rotation,
 * text, colours, shadow and font, and getTextInfo writes the view's current position and rotation
 * back. onDraw adds a white 3 px outline while borderVisible is true. onTouchEvent follows raw
 * screen coordinates: a move past the touch slop drags the view, and on release onEdit fires only
 * if no drag happened. The listener is optional, and without one the view still drags and comes to
 * the front.
 */
package com.msl.textmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One text sticker drawn from a TextInfo. A finger drags it; a tap brings it to the front (so it
 * is its parent's last child) and asks the listener to edit it.
 */
public class TextStickerView extends TextView {

    /**
     * On a down event, onTouchDown is called, then onViewSelected with the text. On an up event,
     * onTouchUp is called, then onEdit after a tap.
     */
    public interface TextTouchListener {
        void onEdit();

        void onViewSelected(android.view.View view, String text);

        void onDelete();

        void onTouchUp(android.view.View view);

        void onTouchDown(android.view.View view);
    }

    /**
     * Starts as an empty TextInfo so that getTextInfo works before setTextInfo; setTextInfo then
     * stores the caller's object itself.
     */
    private TextInfo textInfo = new TextInfo();
    private TextTouchListener textTouchListener;
    private boolean borderVisible = true;
    private final Paint borderPaint = new Paint();
    /**
     * Raw screen coordinates are used so that the drag delta does not shift as the view moves
     * under the finger.
     */
    private float lastRawX, lastRawY;
    /**
     * Set once the finger passes the slop and kept until the next down; it tells a tap from a
     * drag.
     */
    private boolean moved;

    public TextStickerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
    }

    public void setTextTouchListener(TextTouchListener listener) {
        this.textTouchListener = listener;
    }

    /** The sticker's attributes, with its current place and rotation. */
    public TextInfo getTextInfo() {
        // Read from the view at call time, because a drag moves the view and not the TextInfo.
        textInfo.setXPos(getX());
        textInfo.setYPos(getY());
        textInfo.setRotation(getRotation());
        return textInfo;
    }

    public void setTextInfo(TextInfo info) {
        textInfo = info;
        ViewGroup.LayoutParams lp = getLayoutParams();
        // A view not yet added to a parent has no layout params, so its size is skipped; call this
        // after adding the view to apply the size.
        if (lp != null) {
            lp.width = info.getWidth();
            lp.height = info.getHeight();
            setLayoutParams(lp);
        }
        setX(info.getXPos());
        setY(info.getYPos());
        setRotation(info.getRotation());
        setText(info.getText());
        // Text size is a fifth of the height in px.
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, info.getHeight() / 5f);
        // Text transparency is a percentage; background transparency is 0-255.
        setTextColor(withAlpha(info.getTextColor(), info.getTextAlpha() * 255 / 100));
        // No offset, just a blur around the text.
        setShadowLayer(info.getShadowProg(), 0, 0, info.getShadowColor());
        setBackgroundColor(withAlpha(info.getBgColor(), info.getBgAlpha()));
        setTypeface(loadFont(getContext(), info.getFontName()));
        setBorderVisibility(true);
    }

    static Typeface loadFont(Context context, String fontName) {
        // Null or empty gives the default typeface.
        if (fontName == null || fontName.length() == 0) {
            return Typeface.DEFAULT;
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    private static int withAlpha(int color, int alpha) {
        // Keeps the colour's RGB and replaces its alpha; for example, white with alpha 127 gives
        // 0x7FFFFFFF.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            // Inset by 1 px so that most of the 3 px stroke, centred on the rectangle's edge,
            // stays inside the view.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                moved = false;
                if (textTouchListener != null) {
                    textTouchListener.onTouchDown(this);
                    textTouchListener.onViewSelected(this, textInfo.getText());
                }
                // bringToFront reorders the parent's children so this view is drawn last, above
                // the others.
                bringToFront();
                setBorderVisibility(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                // Once moved is set, every later move drags. Before that, a delta within the slop
                // is ignored and lastRaw is left alone, so the distance keeps adding up from the
                // down point: with a slop of 8, moves of 5 and then 4 px start the drag on the
                // second.
                if (moved || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                    setX(getX() + dx);
                    setY(getY() + dy);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (textTouchListener != null) {
                    textTouchListener.onTouchUp(this);
                    // Only a touch that never passed the slop counts as a tap and asks for the
                    // editor.
                    if (!moved) {
                        textTouchListener.onEdit();
                    }
                }
                break;
        }
        // Returns true for every action, including ones not handled here such as cancel, so the
        // later events of the gesture keep arriving here.
        return true;
    }
}
