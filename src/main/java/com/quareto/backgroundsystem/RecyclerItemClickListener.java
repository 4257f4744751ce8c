/*
 * Reports taps and long presses on RecyclerView items by feeding touch events through a
 * GestureDetector. Taps are detected in onInterceptTouchEvent, which fires onItemClick and claims
 * the event. Long presses arrive through the detector's own callback instead.
 */
package com.quareto.backgroundsystem;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a grid's items into ItemClickListener calls with the item's
 * adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    final ItemClickListener listener;
    final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report the tap's up event, which
                // onInterceptTouchEvent treats as a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerItemClickListener.this.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The child check runs first, so events that land between items never reach the detector.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
            // Intercepting here makes the item views get a cancel instead of the up event.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
