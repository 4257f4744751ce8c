/*
 * This listener lets the user drag, pinch-scale and twist a layer view, and makes that layer the
 * selected one in MainActivity's shared static UI. A layer is a RelativeLayout with the sticker
 * ImageView at child 0 and a BrushImageView at child 1. Every touch event goes first to a
 * MultiTouchDetector, whose ScaleRotateListener turns two-finger gestures into a Transform that
 * applyTransform applies. onTouch itself handles single-finger drags using the active pointer id
 * and the down position. Translation, pivot and scale all go through the view's matrix, so
 * movement follows the rotated, scaled view.
 */
package com.ixmezo.photoblender;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import th.com.blenderapril.R;

class ImageTouchListener implements View.OnTouchListener {
                /**
                 * This is the down position in the view's own coordinates, and it is not updated
                 * on move. The view is moved under the finger, so the current position minus this
                 * point is the step still needed.
                 */
                private float lastX;
                private float lastY;

                /**
                 * These switches are read by onScale and onTouch. With translation off,
                 * ACTION_DOWN returns at once and the layer is not selected.
                 */
                public boolean rotationEnabled = true;
                public boolean translationEnabled = true;
                public boolean scalingEnabled = true;

                /**
                 * These bounds clamp the view's absolute scale and are copied into each Transform.
                 */
                public float minScale = 0.1f;
                public float maxScale = 10.0f;

                /**
                 * A value of -1 means no pointer is tracked, so ACTION_MOVE finds no index and
                 * does nothing.
                 */
                private int activePointerId = -1;

                public ImageTouchListener() {}

                /**
                 * Carries the per-event change from onScale to applyTransform: a scale multiplier,
                 * a rotation delta added to the view's rotation in degrees, a local shift, the
                 * pivot and the scale clamp.
                 */
                private class Transform {
                    public float scaleFactor;
                    public float rotationDelta;
                    public float translateX;
                    public float translateY;
                    public float minScale;
                    public float maxScale;
                    public float pivotX;
                    public float pivotY;
                }

                /**
                 * lastFocus and rotationHelper are set only in onScaleBegin, so each onScale
                 * measures focus shift and span angle from the gesture's start values, not from
                 * the previous event.
                 */
                private class ScaleRotateListener extends MultiTouchDetector.GestureListener {
                    private float lastFocusX;
                    private float lastFocusY;

                    private NormalizedPointF rotationHelper = new NormalizedPointF();

                    @Override
                    public boolean onScale(View v, MultiTouchDetector detector) {
                        Transform transform = new Transform();
                        // Disabled parts become identity values (scale 1, rotation 0, shift 0), so
                        // applyTransform runs unchanged.
                        transform.scaleFactor = scalingEnabled ? detector.getScaleFactor() : 1;
                        transform.rotationDelta = rotationEnabled ? NormalizedPointF.angleBetween(rotationHelper, detector.getCurrentSpanVector()) : 0;
                        transform.translateX = translationEnabled ? detector.getFocusX() - lastFocusX : 0;
                        transform.translateY = translationEnabled ? detector.getFocusY() - lastFocusY : 0;
                        // The pivot is the focus recorded in onScaleBegin, not the current
                        // focus.
                        transform.pivotX = lastFocusX;
                        transform.pivotY = lastFocusY;
                        transform.minScale = minScale;
                        transform.maxScale = maxScale;

                        applyTransform(v, transform);
                        return false;
                    }

                    @Override
                    public boolean onScaleBegin(View v, MultiTouchDetector detector) {
                        lastFocusX = detector.getFocusX();
                        lastFocusY = detector.getFocusY();
                        rotationHelper.set(detector.getCurrentSpanVector());

                        return true;
                    }
                }

                /**
                 * Each instance gets its own detector and gesture state, built at field
                 * initialization.
                 */
                private MultiTouchDetector gestureDetector = new MultiTouchDetector(new ScaleRotateListener());

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The detector is fed first so that isInProgress is current when ACTION_MOVE
                    // checks it.
                    gestureDetector.onTouchEvent(v, event);
                    // Masking drops the pointer-index bits so that multi-pointer actions match
                    // their cases.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (translationEnabled) {
                                v.bringToFront();
                                // The touched view must be a RelativeLayout with a BrushImageView
                                // at child 1 and an ImageView at child 0; any other layout throws
                                // ClassCastException.
                                RelativeLayout rl = (RelativeLayout) v;
                                BrushImageView imageView = (BrushImageView) rl.getChildAt(1);
                                // The previously selected brush view is touch-disabled before this
                                // one replaces it.
                                if (MainActivity.selectedBrushView != null)
                                    MainActivity.selectedBrushView.setTouchEnabled(false);
                                MainActivity.selectedBrushView = imageView;
                                ImageView imageSticker = (ImageView) rl.getChildAt(0);

                                // The seek bar is inverted: progress is max minus alpha. On newer
                                // levels getImageAlpha is used, so with a max of 255 an alpha of
                                // 200 gives 55.
                                if (Build.VERSION.SDK_INT <= 16) {
                                    MainActivity.alphaSeekBar.setProgress(MainActivity.alphaSeekBar.getMax() - (int) MainActivity.selectedBrushView.getAlpha());
                                } else {
                                    MainActivity.alphaSeekBar.setProgress(MainActivity.alphaSeekBar.getMax() - MainActivity.selectedBrushView.getImageAlpha());
                                }

                                // The sticker drawable may not be a BitmapDrawable. On failure
                                // layerBitmap keeps its previous value.
                                try {
                                    Drawable d = imageSticker.getDrawable();
                                    MainActivity.layerBitmap = ((BitmapDrawable) d).getBitmap();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // The content description must be a String holding an integer; a
                                // null or non-numeric value throws.
                                int index = Integer.parseInt((String) imageView.getContentDescription());
                                MainActivity.brushIndexSeekBar.setProgress(index);
                                // The settings are read back from the same view, reapplied to it,
                                // and mirrored in the three seek bars.
                                MainActivity.selectedBrushView.setBrushSettings(imageView.getBrushSizeValue(), imageView.getBlurValue(), imageView.getOffsetValue());
                                MainActivity.brushSizeSeekBar.setProgress(imageView.getBrushSizeValue());
                                MainActivity.blurSeekBar.setProgress(imageView.getBlurValue());
                                MainActivity.offsetSeekBar.setProgress(imageView.getOffsetValue());
                                // This shows the adjust panel and hides the brush controls,
                                // background panel and undo layout, keeping the adjustHidden and
                                // backgroundHidden flags and the button icons in step.
                                MainActivity.adjustLayout.setVisibility(View.VISIBLE);
                                MainActivity.brushControls.setVisibility(View.GONE);
                                MainActivity.adjustHidden = false;
                                MainActivity.adjustButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.adjust1, 0, 0);
                                MainActivity.backgroundLayout.setVisibility(View.GONE);
                                MainActivity.backgroundHidden = true;
                                MainActivity.backgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.backs, 0, 0);
                                MainActivity.undoLayout.setVisibility(View.GONE);
                                MainActivity.overlayButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_clear, 0, 0);
                                // Tutorial step 2 advances to 3 on a selection, showing the arrow
                                // and hiding both tutorial texts. commit writes the preference
                                // synchronously.
                                if(MainActivity.preferences.getInt("tut", 0) == 2) {
                                    MainActivity.tutorialArrow.setVisibility(View.VISIBLE);
                                    MainActivity.tutorialTextTop.setVisibility(View.GONE);
                                    MainActivity.tutorialTextBottom.setVisibility(View.GONE);
                                    SharedPreferences.Editor editor = MainActivity.preferences.edit();
                                    editor.putInt("tut", 3);
                                    editor.commit();
                                }
                                // Recording the down position and the first pointer's id starts
                                // single-finger dragging.
                                lastX = event.getX();
                                lastY = event.getY();

                                activePointerId = event.getPointerId(0);
                            } else {
                                // With translation disabled, the event is still consumed but
                                // nothing is selected.
                                return true;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int pointerIndex = event.findPointerIndex(activePointerId);
                            if (pointerIndex != -1) {
                                float currentX = event.getX(pointerIndex);
                                float currentY = event.getY(pointerIndex);

                                // Dragging is skipped while a two-finger gesture is in progress,
                                // so only onScale moves the view then.
                                if (!gestureDetector.isInProgress()) {
                                    translateView(v, currentX - lastX, currentY - lastY);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // Up stops tracking and brings back the brush controls hidden on down.
                            activePointerId = -1;
                            MainActivity.brushControls.setVisibility(View.VISIBLE);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            activePointerId = -1;
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // This finds which pointer went up. If it was the tracked one,
                            // tracking moves to the other of the first two pointers (index 1 if
                            // index 0 left, else 0) and lastX and lastY reset to its position so
                            // the drag does not jump.
                            int pointerIndex2 = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            int pointerId = event.getPointerId(pointerIndex2);
                            if (pointerId == activePointerId) {
                                int newIndex = pointerIndex2 == 0 ? 1 : 0;
                                lastX = event.getX(newIndex);
                                lastY = event.getY(newIndex);
                                activePointerId = event.getPointerId(newIndex);
                            }
                            break;
                    }

                    return true;
                }

                /**
                 * The order matters: the pivot moves first, with translation compensation, then
                 * the shift, then scale and rotation about that pivot. Scale is absolute, current
                 * times factor then clamped, so 8 × 1.5 = 12 becomes maxScale 10. The result is
                 * also passed to the BrushImageView at child 1.
                 */
                private static void applyTransform(View view, Transform t) {
                    setPivot(view, t.pivotX, t.pivotY);
                    translateView(view, t.translateX, t.translateY);
                    float scale = Math.max(t.minScale, Math.min(t.maxScale, view.getScaleX() * t.scaleFactor));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    BrushImageView imageView = (BrushImageView) ((RelativeLayout) view).getChildAt(1);
                    imageView.setScaleFactor(scale);
                    view.setRotation(normalizeAngle(view.getRotation() + t.rotationDelta));
                }

                /**
                 * Wraps with a single add or subtract of 360, so 190 becomes -170 and -200 becomes
                 * 160.
                 */
                private static float normalizeAngle(float angle) {
                    if (angle > 180.0f) {
                        angle -= 360.0f;
                    } else if (angle < -180.0f) {
                        angle += 360.0f;
                    }

                    return angle;
                }

                /**
                 * The delta is in the view's own coordinates. Mapping it as a vector through the
                 * view matrix applies scale and rotation but not translation, giving a shift in
                 * parent units. At scale 2, a 20-pixel finger move reads as 10 local units and
                 * maps back to a 20-pixel shift.
                 */
                private static void translateView(View v, float x, float y) {
                    float[] translation = new float[]{x, y};
                    v.getMatrix().mapVectors(translation);
                    v.setTranslationX(v.getTranslationX() + translation[0]);
                    v.setTranslationY(v.getTranslationY() + translation[1]);
                }

                /**
                 * Scale and rotation act about the pivot, so changing the pivot alone would make
                 * the view jump. This maps local (0,0) through the matrix before and after the
                 * change and subtracts the difference from the translation, so the view stays put
                 * on screen. It is skipped when the pivot is unchanged.
                 */
                private static void setPivot(View view, float pivotX, float pivotY) {
                    if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
                        float[] prevPoint = new float[]{0.0f, 0.0f};
                        view.getMatrix().mapPoints(prevPoint);
                        view.setPivotX(pivotX);
                        view.setPivotY(pivotY);
                        float[] currPoint = new float[]{0.0f, 0.0f};
                        view.getMatrix().mapPoints(currPoint);

                        float offsetX = currPoint[0] - prevPoint[0];
                        float offsetY = currPoint[1] - prevPoint[1];
                        view.setTranslationX(view.getTranslationX() - offsetX);
                        view.setTranslationY(view.getTranslationY() - offsetY);
                    }
                }

            }
