/*
 * Lets a view be dragged with one finger and moved, scaled and rotated with two, by changing its
 * translation, scale, rotation and pivot. Every touch goes first to a MultiTouchDetector. Its
 * ScaleGestureListener builds a TransformInfo for each step and passes it to applyTransform.
 * onTouch then handles one-finger dragging unless the detector is mid-gesture. The public flags
 * and scale limits are read at every step, so they can be changed while a gesture is running.
 */
package com.ixmezo.photoblender;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

public class TransformTouchListener implements View.OnTouchListener {

    /**
     * Change for one gesture step: offset, angle, pivot, scale factor and the limits it is clamped
     * to.
     */
    private class TransformInfo {
        public float deltaX;
        public float deltaY;
        public float deltaAngle;
        public float pivotX;
        public float pivotY;
        public float minScale;
        public float maxScale;
        public float scaleFactor;
    }

    private class ScaleGestureListener extends MultiTouchDetector.GestureListener {
        @Override
        public boolean onScaleBegin(View view, MultiTouchDetector detector) {
            // The focus is recorded only here, so each step's deltaX and deltaY are measured from
            // the gesture's starting focus.
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
            rotationTracker.set(detector.getCurrentSpanVector());
            return true;
        }

        @Override
        public boolean onScale(View view, MultiTouchDetector detector) {
            TransformInfo info = new TransformInfo();
            // A disabled part contributes an identity value (0 offset, 0 angle, factor 1), so
            // applyTransform runs the same way in every case.
            info.deltaAngle = rotationEnabled ? NormalizedPointF.angleBetween(rotationTracker, detector.getCurrentSpanVector()) : 0.0f;
            info.deltaX = translationEnabled ? detector.getFocusX() - focusX : 0.0f;
            info.deltaY = translationEnabled ? detector.getFocusY() - focusY : 0.0f;
            info.pivotX = focusX;
            info.pivotY = focusY;
            info.minScale = minScale;
            info.maxScale = maxScale;
            info.scaleFactor = scalingEnabled ?  detector.getScaleFactor() : 1.0f;

            applyTransform(view, info);
            return false;
        }

        private float focusX;
        private float focusY;
        private NormalizedPointF rotationTracker = new NormalizedPointF();
    }

    public boolean rotationEnabled = true;
    public boolean translationEnabled = true;
    public boolean scalingEnabled = true;
    public float minScale = 0.1f;
    public float maxScale = 10.0f;

    /**
     * The pivot moves to the focus first, so the scale and rotation turn about the fingers without
     * the view jumping. The scale uses scaleX for both axes and is clamped, e.g. 9 x 1.5 = 13.5
     * becomes 10.
     */
    private static void applyTransform(View view, TransformInfo info) {
        setPivotKeepPosition(view, info.pivotX, info.pivotY);
        translateView(view, info.deltaX, info.deltaY);
        float newScale = view.getScaleX() * info.scaleFactor;
        newScale = Math.max(info.minScale, Math.min(info.maxScale, newScale));
        view.setScaleX(newScale);
        view.setScaleY(newScale);
        view.setRotation(normalizeAngle(view.getRotation() + info.deltaAngle));
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {

        // The detector sees every event, even when translation is off, so pinch and rotate still
        // work.
        scaleDetector.onTouchEvent(view, event);
        // Raises the view above its siblings on every event.
        view.bringToFront();

        // With translation off, the drag handling is skipped, but the event is still consumed.
        if (!this.translationEnabled)
            return true;

        final int action = event.getAction();
        final int actionCode = action & MotionEvent.ACTION_MASK;

        switch (actionCode) {
            case MotionEvent.ACTION_DOWN: {
                // Record the location of the pointer down event
                lastTouchX = event.getX();
                lastTouchY = event.getY();

                // Save the ID of this pointer (for dragging)
                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // -1 marks no active pointer. findPointerIndex then returns -1, and ACTION_MOVE
                // does nothing.
                activePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Extracts the index of the pointer that lifted from the packed action value.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // Active pointer up
                    // Choose a new active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
                final int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex != -1) {
                    final float x = event.getX(pointerIndex);
                    final float y = event.getY(pointerIndex);

                    // Only move if the detector isn't already processing a gesture.
                    if (!scaleDetector.isInProgress()) {
                        // lastTouch is not updated after a move. Event coordinates are local to
                        // the view, and translating the view brings the finger back to the
                        // recorded local point, so each move yields only the new increment.
                        final float dx = x - lastTouchX;
                        final float dy = y - lastTouchY;
                        translateView(view, dx, dy);

                    }
                }
                break;
            }
        }

        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private int activePointerId = -1;
    private float lastTouchX;
    private float lastTouchY;

    private MultiTouchDetector scaleDetector = new MultiTouchDetector(new ScaleGestureListener());

    /**
     * The delta is in the view's local, scaled and rotated space. mapVectors converts it to parent
     * space without adding translation, so at scale 2 a 10 px finger move shifts the view 20 px.
     */
    private static void translateView(View view, float dx, float dy) {

        float[] deltas = { dx, dy };
        view.getMatrix().mapVectors(deltas);
        view.setTranslationX(view.getTranslationX() + deltas[0]);
        view.setTranslationY(view.getTranslationY() + deltas[1]);
    }

    /**
     * Moving the pivot of a scaled or rotated view shifts where it is drawn. The method maps the
     * local origin before and after the change and subtracts the difference from the translation.
     * Example: at scale 2, moving the pivot from 0 to 50 sends the origin from 0 to -50, so the
     * translation grows by 50.
     */
    private static void setPivotKeepPosition(View view, float newPivotX, float newPivotY) {

        if (view.getPivotX() == newPivotX && view.getPivotY() == newPivotY)
            return;

        float[] point = { 0.0f, 0.0f };
        Matrix matrix = view.getMatrix();
        matrix.mapPoints(point);
        float startX = point[0];
        float startY = point[1];
        view.setPivotX(newPivotX);
        view.setPivotY(newPivotY);
        point[0] = 0.0f;
        point[1] = 0.0f;
        matrix = view.getMatrix();
        matrix.mapPoints(point);
        float newX = point[0];
        float newY = point[1];
        float deltaX = (newX - startX);
        float deltaY = (newY - startY);
        view.setTranslationX(view.getTranslationX() - deltaX);
        view.setTranslationY(view.getTranslationY() - deltaY);
    }

    /**
     * Wraps the angle once, e.g. 190 becomes -170. That suffices when a normalized angle gets one
     * step added; 600 would come out as 240.
     */
    private static float normalizeAngle(float angle) {
        if (angle > 180.0f)
            angle -= 360.0f;
        else if (angle < -180.0f)
            angle += 360.0f;
        return angle;
    }
}
