package com.pelnebex.places;

import android.view.View;

import com.pelnebex.places.model.NearbyPlace;
import com.pelnebex.places.network.ApiRequest;

import java.util.List;

/**
 * Nearby search callback.
 *
 */
class SearchResponseListener implements ApiRequest.Callback<List<NearbyPlace>> {
    final SearchResultActivity searchResultActivity;

    SearchResponseListener(SearchResultActivity searchResultActivity) {
        this.searchResultActivity = searchResultActivity;
    }

    @Override
    public void onResult(List<NearbyPlace> results) {
        searchResultActivity.results = results;
        searchResultActivity.progressBar.setVisibility(View.GONE);

        if (results.isEmpty()) {
            searchResultActivity.noDataView.setVisibility(View.VISIBLE);
        } else {
            searchResultActivity.sortByDistance();
            searchResultActivity.resultContainer.setVisibility(View.VISIBLE);
            searchResultActivity.creditsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Exception error) {
        searchResultActivity.progressBar.setVisibility(View.GONE);
        searchResultActivity.noDataView.setVisibility(View.VISIBLE);
    }
}
