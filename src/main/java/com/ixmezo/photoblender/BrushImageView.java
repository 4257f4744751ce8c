/*
 * Paints erasing strokes onto an editable copy of a bitmap and keeps an undo/redo history of them.
 * setBitmap stores an unedited copy and sizes the pixel buffer, and setImageBitmap builds the
 * shown mutable bitmap and its canvas. onTouch turns finger motion into paths and history entries.
 * onDraw either draws the live stroke over the saved pixels or replays the history up to
 * currentIndex onto a fresh copy of the original. The pixels array is the snapshot shared between
 * draws, so setBitmap must run before any drawing or undo, and touches arrive only after
 * setTouchEnabled(true).
 */
package com.ixmezo.photoblender;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

@SuppressLint("AppCompatCustomView")
public class BrushImageView extends ImageView implements View.OnTouchListener {
    /**
     * Canvas that draws into mutableBitmap; it is replaced each time setImageBitmap runs.
     */
    Canvas canvas;
    Bitmap mutableBitmap;
    Context context;
    /**
     * Last touch point, after the offset and rotation mapping in onTouch.
     */
    float X = 0, Y = 0;

    /**
     * Unedited ARGB_8888 copy made by setBitmap; every replay starts from its pixels.
     */
    private Bitmap originalBitmap;
    private boolean touchEnabled = false;
    /**
     * True while a stroke is drawn live, and through the one draw after the lift that commits it.
     */
    private boolean inStroke = false;
    /**
     * The three lists run in parallel: entry i is a stroke path with the width and blur it was
     * drawn with, so every insert and removal must touch all three.
     */
    private ArrayList<Path> pathHistory = new ArrayList<>();
    private ArrayList<Integer> strokeWidths = new ArrayList<>();
    private ArrayList<Integer> blurRadii = new ArrayList<>();
    /**
     * Index of the last applied stroke; -1 means none is applied, and entries after it are strokes
     * that redo can restore.
     */
    private int currentIndex = -1;
    /**
     * Pixel sizes used for drawing sit next to the slider values they come from; init replaces the
     * pixel 18s, and the slider 18s stay until setBrushSettings.
     */
    public int brushSize = 18;
    public int yOffset = 18;
    public int blurRadius = 18;
    public int brushSizeProgress = 18;
    public int offsetProgress = 18;
    public int blurProgress = 18;
    /**
     * Divisor for brush size, blur and offset; e.g. 2.0 turns an 80 px brush into 40 px.
     */
    private float scaleFactor = 1.0f;
    Paint paint = new Paint();
    Path currentPath = new Path(), tempPath = new Path();
    /**
     * Snapshot of mutableBitmap's pixels, width times height ints, allocated in setBitmap.
     */
    private int[] pixels = null;
    public boolean touching = false;
    /**
     * Set on lift so the next onDraw draws the finished stroke once, snapshots it and leaves live
     * mode.
     */
    public boolean pendingRedraw = false;
    private BrushView brushView = null;

    public BrushImageView(Context context) {
        super(context);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);

        // A fully transparent paint with MULTIPLY gives a result alpha of 0 times the destination
        // alpha, so each stroke clears the pixels under it to transparent, with edges softened by
        // the blur mask.
        paint.setAlpha(0);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dpToPx(getContext(), brushSize));

        // The default brush is twice 15 dp; at density 2.0 that is 60 px, and the blur radius
        // below is half of it, 30 px.
        brushSize = 2 * ImageUtils.dpToPx(getContext(), 15);
        blurRadius = Math.round((float) (brushSize) * 50.0f / 100.0f);
        yOffset = ImageUtils.dpToPx(getContext(), 0);
    }

    /**
     * Drops every entry after currentIndex from all three lists. Removing at the same index works
     * because each removal shifts the tail down; e.g. size 6 with currentIndex 2 removes index 3
     * three times, leaving size 3.
     */
    private void discardRedoPaths() {
        int size = pathHistory.size();
        Log.i("testings", " Curindx " + currentIndex + " Size " + size);
        int indx = currentIndex + 1;
        while (size > indx) {
            Log.i("testings", " indx " + indx);
            pathHistory.remove(indx);
            strokeWidths.remove(indx);
            blurRadii.remove(indx);
            size = pathHistory.size();
        }
    }

    /**
     * Redo only moves currentIndex forward; the repaint happens in onDraw, which replays strokes 0
     * to currentIndex.
     */
    public void redo() {
        Log.i("testings", ((currentIndex + 1) >= pathHistory.size()) + " Curindx " + currentIndex + " " + pathHistory.size());

        if((currentIndex + 1) >= pathHistory.size()) {
            return;
        }

        // Rebuilds mutableBitmap from the original and shows it, which leads to a redraw that
        // replays the history with the new index.
        setImageBitmap(originalBitmap);
        Log.i("testings", " Empty " + pathHistory.get(currentIndex+1).isEmpty());
        currentIndex++;
        if(mutableBitmap != null)
        mutableBitmap.getPixels(pixels, 0, mutableBitmap.getWidth(), 0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight());
     }

    /**
     * Undo resets the shown image even when there is nothing to undo; at -1 the replay draws no
     * strokes and the original shows.
     */
    public void undo() {
        setImageBitmap(originalBitmap);
        Log.i("testings", " Curindx " + currentIndex);
        if (currentIndex < 0)
            return;
        // E.g. index 2 becomes 1, so the next replay draws strokes 0 and 1 only.
        currentIndex--;
        if(mutableBitmap != null)
        mutableBitmap.getPixels(pixels, 0, mutableBitmap.getWidth(), 0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight());
        Log.i("testings", " Curindx " + currentIndex);
    }

    /** True when a stroke can be undone (the editor's undo button follows it). */
    public boolean canUndo() {
        return currentIndex >= 0;
    }

    /** True when an undone stroke can be restored. */
    public boolean canRedo() {
        return currentIndex + 1 < pathHistory.size();
    }

    public int getBlurValue() {
        return blurProgress;
    }

    public int getBrushSizeValue() {
        return brushSizeProgress;
    }

    /**
     * Adds back the 110 that setBrushSettings subtracts, so a value of 130 is stored as 20 and
     * returned as 130.
     */
    public int getOffsetValue() {
        return  offsetProgress + 110;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Nothing is drawn until setImageBitmap has created the canvas.
            if (this.canvas == null)
                return;

            if (inStroke) {
                // live stroke: restore the last committed pixels, then draw the current path on top
                mutableBitmap.setPixels(pixels, 0, mutableBitmap.getWidth(), 0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight());
                // The live stroke uses the current settings; history entries keep their own.
                paint.setStrokeWidth(brushSize);
                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
                this.canvas.drawPath(currentPath, paint);
                // After a lift this is the stroke's last live draw: its result is saved into
                // pixels, and later draws go through the replay branch.
                if (pendingRedraw) {
                    pendingRedraw = false;
                    inStroke = false;
                    mutableBitmap.getPixels(pixels, 0, mutableBitmap.getWidth(), 0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight());
                }
            } else {
                // replay the history up to the current index on a fresh copy of the original
                originalBitmap.getPixels(pixels, 0, mutableBitmap.getWidth(), 0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight());
                mutableBitmap.setPixels(pixels, 0, mutableBitmap.getWidth(), 0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight());

                // With no applied strokes, the copy above already leaves the original in pixels.
                if (currentIndex >= 0) {
                    for (int i = 0; i <= currentIndex; i++) {
                        // Each stroke is drawn with its stored width and blur, so changing the
                        // brush later does not alter earlier strokes.
                        tempPath = new Path(pathHistory.get(i));
                        paint.setStrokeWidth(strokeWidths.get(i));
                        paint.setMaskFilter(new BlurMaskFilter(blurRadii.get(i), BlurMaskFilter.Blur.NORMAL));
                        this.canvas.drawPath(tempPath, paint);
                        tempPath.reset();
                    }
                    // The replayed result becomes the base that the next live stroke is drawn
                    // over.
                    mutableBitmap.getPixels(pixels, 0, mutableBitmap.getWidth(), 0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight());
                }
            }

            if(touching) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        X = event.getX();
        // The stroke lands yOffset pixels above the finger; a negative offset moves it below.
        Y = event.getY() - yOffset;

        // Undoes the parent layout's rotation by turning the point back by the same angle around
        // the raw touch point, so the path matches the unrotated bitmap; the parent must be a
        // RelativeLayout.
        Matrix matrix = new Matrix();
        matrix.postRotate(-((RelativeLayout) view.getParent()).getRotation(), X, event.getY());
        float[] pts = new float[]{X, Y};
        matrix.mapPoints(pts);
        X = pts[0];
        Y = pts[1];
        switch (event.getAction()) {
            // A new stroke starts both paths at the mapped point: currentPath for live drawing,
            // tempPath for the history copy.
            case MotionEvent.ACTION_DOWN:
                MainActivity.brushControls.setVisibility(GONE);
                if (brushView != null) {
                    brushView.updateCursor(view, event);
                    brushView.setDrawingEnable(true);
                }
                touching = true;
                inStroke = true;
                paint.setStrokeWidth(brushSize);
                tempPath = new Path();
                currentPath = new Path();
                tempPath.moveTo(X, Y);
                currentPath.moveTo(X, Y);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (brushView != null)
                    brushView.updateCursor(view, event);
                currentPath.lineTo(X, Y);
                tempPath.lineTo(X, Y);
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                MainActivity.brushControls.setVisibility(VISIBLE);
                if (brushView != null)
                    brushView.setDrawingEnable(false);
                currentPath.lineTo(X, Y);
                tempPath.lineTo(X, Y);
                // Live mode stays on with pendingRedraw set, so the next draw paints the final
                // segment and commits the snapshot.
                inStroke = true;
                touching = false;
                pendingRedraw = true;
                invalidate();
                // The stroke is inserted just after the current index with the brush settings of
                // the moment; e.g. with currentIndex 1 it goes to 2, the index moves to 2, and any
                // undone strokes beyond it are discarded.
                pathHistory.add(currentIndex + 1, new Path(tempPath));
                strokeWidths.add(currentIndex + 1, brushSize);
                blurRadii.add(currentIndex + 1, blurRadius);
                tempPath.reset();
                currentIndex++;
                discardRedoPaths();
                MainActivity.updateUndoRedoButtons();
                break;

            default:
                // Other actions are not consumed and add no history entry. A cancelled stroke ends
                // as a lifted one, so the part already drawn is kept in the history.
                return false;
        }
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        try {
            // The stored original is a separate mutable copy, so drawing never changes it.
            originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Sized before setImageBitmap, which fills this buffer with the image's pixels.
            pixels = new int[originalBitmap.getWidth() * originalBitmap.getHeight()];
            setImageBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void setBrushView(BrushView brushView) {
        this.brushView = brushView;
    }

    /**
     * Shows a new ARGB_8888 bitmap of the same size with the input drawn onto it, not the input
     * itself, so strokes never touch the caller's bitmap; pixels receives the input's pixels as
     * the base snapshot.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        try {
            mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas();
            canvas.setBitmap(mutableBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);

            super.setImageBitmap(mutableBitmap);
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Brush is twice the slider in dp, blur is that percentage of the brush, offset is the value
     * minus 110 in dp, all divided by scaleFactor; e.g. density 2.0, values 20, 50, 150 and scale
     * 1.0 give an 80 px brush, 40 px blur and 80 px offset.
     */
    public void setBrushSettings(int brushSizeValue, int blurValue, int offsetValue) {
        brushSizeProgress = brushSizeValue;
        blurProgress = blurValue;
        offsetProgress = (offsetValue - 110);

        if (brushView != null)
            brushView.configureBrush(brushSizeValue, blurValue, offsetValue);

        brushSize = 2 * ImageUtils.dpToPx(getContext(), brushSizeProgress);
        blurRadius = Math.round((float) (brushSize) * blurProgress / 100.0f);
        yOffset = ImageUtils.dpToPx(getContext(), offsetProgress);

        // Compound division narrows back to int, truncating; e.g. 80 / 3.0 gives 26.
        brushSize /= scaleFactor;
        blurRadius /= scaleFactor;
        yOffset /= scaleFactor;

        // BlurMaskFilter needs a radius above zero, so a blur that works out to 0 is raised to 1.
        if (blurRadius <= 0)
            blurRadius = 1;
    }

    /**
     * Recomputes the pixel sizes from the stored slider values with the new factor; e.g. 0.5
     * doubles an 80 px brush to 160.
     */
    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        brushSize = 2 * ImageUtils.dpToPx(getContext(), brushSizeProgress);
        blurRadius = Math.round((float) (brushSize) * blurProgress / 100.0f);
        yOffset = ImageUtils.dpToPx(getContext(), offsetProgress);

        brushSize /= scaleFactor;
        blurRadius /= scaleFactor;
        yOffset /= scaleFactor;

        if (blurRadius <= 0)
            blurRadius = 1;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /**
     * Touches reach onTouch only while enabled; disabling removes this view as its own listener.
     */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
        if (enabled) {
            setOnTouchListener(this);
        } else {
            setOnTouchListener(null);
        }
    }

    /**
     * Uses the system display density and truncates; e.g. 15 dp at density 2.75 is 41.25, giving
     * 41.
     */
    public int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        float px = dp * (Resources.getSystem().getDisplayMetrics().density);
        return (int) px;
    }
}
