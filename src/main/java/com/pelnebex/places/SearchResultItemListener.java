package com.pelnebex.places;

import android.view.View;

import com.pelnebex.places.listener.ItemClickListener;

/**
 * ItemClickListener callback: a tapped row shows its actions and hides the previous row's; tapping
 * the selected row again hides them.
 *
 */
class SearchResultItemListener extends ItemClickListener {
    final SearchResultActivity searchResultActivity;

    SearchResultItemListener(SearchResultActivity searchResultActivity) {
        this.searchResultActivity = searchResultActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        int previous = searchResultActivity.selectedPosition;

        if (previous >= 0) {
            searchResultActivity.results.get(previous).actionVisibility = View.GONE;
        }

        if (previous == position) {
            searchResultActivity.selectedPosition = -1;
        } else {
            searchResultActivity.results.get(position).actionVisibility = View.VISIBLE;
            searchResultActivity.selectedPosition = position;
        }

        searchResultActivity.adapter.notifyDataSetChanged();
    }
}
