package com.pelnebex.places;

import com.pelnebex.places.model.Place;
import com.pelnebex.places.network.ApiRequest;
import com.pelnebex.places.util.Feedback;

/**
 * Details of the place picked by search; it becomes the user's location.
 */
class LocationDetailListener implements ApiRequest.Callback<Place> {
    final UserLocationActivity userLocationActivity;

    LocationDetailListener(UserLocationActivity userLocationActivity) {
        this.userLocationActivity = userLocationActivity;
    }

    @Override
    public void onResult(Place place) {
        if (place == null) {
            onFailure(null);
        } else {
            userLocationActivity.showLocation(place.latitude, place.longitude, place.address);
        }
    }

    @Override
    public void onFailure(Exception error) {
        Feedback.showToast(userLocationActivity, userLocationActivity.getString(R.string.msg_location_not_found));
    }
}
