package com.pelnebex.places.listener;

import android.view.View;

/**
 * Called by RecyclerTouchListener with the tapped row and its adapter position.
 */
public abstract class ItemClickListener {
    public abstract void onItemClick(View view, int position);
}
