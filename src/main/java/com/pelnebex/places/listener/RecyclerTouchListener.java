package com.pelnebex.places.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a tap on a row into onItemClick; taps outside the rows are ignored.
 */
public class RecyclerTouchListener extends GestureDetector.SimpleOnGestureListener implements RecyclerView
        .OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final ItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && recyclerView.getChildAdapterPosition(child) != RecyclerView.NO_POSITION) {
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
