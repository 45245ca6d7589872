package com.pelnebex.places.adapter;

import android.widget.Filter;

import com.pelnebex.places.model.FilterData;

import java.util.ArrayList;

/**
 * Runs a Places prediction request for each typed constraint and hands the result to the adapter's
 * item list.
 */
class SuggestionFilter extends Filter {
    final PlaceAutocompleteAdapter adapter;

    SuggestionFilter(PlaceAutocompleteAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        // A null constraint leaves the results empty and the adapter's items unchanged.
        if (constraint != null) {
            ArrayList<FilterData> items = PlaceAutocompleteAdapter.fetchPredictions(constraint.toString());
            filterResults.values = items;
            filterResults.count = items.size();
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaced on the UI thread, as the list is told.
        if (constraint != null) adapter.items = (ArrayList<FilterData>) results.values;
        adapter.notifyDataSetChanged();
    }
}
