package com.pelnebex.places;

import android.view.View;

import com.pelnebex.places.model.Place;
import com.pelnebex.places.network.ApiRequest;

/**
 * Place detail callback.
 *
 */
class DetailResponseListener implements ApiRequest.Callback<Place> {
    final PlaceDetailActivity placeDetailActivity;

    DetailResponseListener(PlaceDetailActivity placeDetailActivity) {
        this.placeDetailActivity = placeDetailActivity;
    }

    @Override
    public void onResult(Place place) {
        if (place == null) {
            onFailure(null);
            return;
        }

        placeDetailActivity.place = place;
        placeDetailActivity.progressBar.setVisibility(View.GONE);
        placeDetailActivity.scrollView.setVisibility(View.VISIBLE);
        placeDetailActivity.creditsView.setVisibility(View.VISIBLE);
        placeDetailActivity.populateViews();
    }

    @Override
    public void onFailure(Exception error) {
        placeDetailActivity.progressBar.setVisibility(View.GONE);
        placeDetailActivity.noDataView.setVisibility(View.VISIBLE);
    }
}
