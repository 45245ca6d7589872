package com.pelnebex.places.adapter;

import android.widget.Filter;

/**
 * Runs a Places prediction request for each typed constraint and stores the result directly in the
 * adapter's item list.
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
            adapter.items = PlaceAutocompleteAdapter.fetchPredictions(constraint.toString());
            filterResults.values = adapter.items;
            filterResults.count = adapter.items.size();
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.notifyDataSetChanged();
    }
}
