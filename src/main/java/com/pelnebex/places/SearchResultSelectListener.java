/*
 * Finishes UserLocationBySearchActivity with an OK result carrying the adapter item at the tapped
 * position as extra_filter_data. The extra is put on the same Intent object already handed to
 * setResult, just before finish.
 */
package com.pelnebex.places;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelnebex.places.listener.ItemClickListener;

/**
 * ItemClick callback.
 *
 */
class SearchResultSelectListener extends ItemClickListener {
    final UserLocationBySearchActivity searchActivity;

    SearchResultSelectListener(UserLocationBySearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = searchActivity.getIntent();
        searchActivity.setResult(Activity.RESULT_OK, intent);
        intent.putExtra("extra_filter_data", searchActivity.adapter.getItem(position));
        searchActivity.finish();
    }
}
