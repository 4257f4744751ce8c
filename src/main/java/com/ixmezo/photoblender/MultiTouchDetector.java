package com.ixmezo.photoblender;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger gesture detector for a view: tracks the first two pointers and reports their focus
 * (midpoint), span vector and span ratio, in the view's local coordinates. The scale factor is
 * measured against the event last accepted by the listener (onScale returning true), else against
 * the gesture start.
 */
public class MultiTouchDetector {

    /** Callbacks of a two-finger gesture; by default a gesture starts and no event is accepted. */
    public static class GestureListener {
        public boolean onScaleBegin(View view, MultiTouchDetector detector) {
            return true;
        }

        public boolean onScale(View view, MultiTouchDetector detector) {
            return false;
        }
    }

    private final GestureListener listener;
    private boolean inProgress;
    private int firstPointerId = -1, secondPointerId = -1;
    private float focusX, focusY;
    private float spanX, spanY, previousSpan, currentSpan;

    public MultiTouchDetector(GestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            end();
            firstPointerId = event.getPointerId(0);
        } else if (action == MotionEvent.ACTION_POINTER_DOWN && !inProgress && event.getPointerCount() >= 2) {
            int newId = event.getPointerId(event.getActionIndex());
            if (firstPointerId == -1 || firstPointerId == newId || event.findPointerIndex(firstPointerId) == -1) {
                firstPointerId = event.getPointerId(event.getActionIndex() == 0 ? 1 : 0);
            }
            secondPointerId = newId;
            if (measure(event)) {
                previousSpan = currentSpan;
                inProgress = listener.onScaleBegin(view, this);
            }
        } else if (action == MotionEvent.ACTION_MOVE && inProgress) {
            if (measure(event)) {
                if (listener.onScale(view, this)) {
                    previousSpan = currentSpan;
                }
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            int liftedId = event.getPointerId(event.getActionIndex());
            if (liftedId == firstPointerId || liftedId == secondPointerId) {
                end();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            end();
            firstPointerId = -1;
        }
        return true;
    }

    private boolean measure(MotionEvent event) {
        int first = event.findPointerIndex(firstPointerId);
        int second = event.findPointerIndex(secondPointerId);
        if (first == -1 || second == -1) {
            return false;
        }
        float x0 = event.getX(first), y0 = event.getY(first);
        float x1 = event.getX(second), y1 = event.getY(second);
        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
        spanX = x1 - x0;
        spanY = y1 - y0;
        currentSpan = (float) Math.sqrt(spanX * spanX + spanY * spanY);
        return true;
    }

    private void end() {
        inProgress = false;
        secondPointerId = -1;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /** A new vector from the first pointer to the second (callers normalize it in place). */
    public NormalizedPointF getCurrentSpanVector() {
        NormalizedPointF vector = new NormalizedPointF();
        vector.set(spanX, spanY);
        return vector;
    }

    /** Current span divided by the span of the last accepted event (1 when it is zero). */
    public float getScaleFactor() {
        return previousSpan > 0 ? currentSpan / previousSpan : 1.0f;
    }
}
