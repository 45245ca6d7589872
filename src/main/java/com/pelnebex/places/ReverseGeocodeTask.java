package com.pelnebex.places;

import android.location.Address;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.pelnebex.places.util.Helpers;

/**
 * Looks up the pressed point's address off the main thread; it becomes locationInfo and is shown
 * in the address view and the marker.
 *
 */
class ReverseGeocodeTask extends AsyncTask<Void, Void, Address> {
    final UserLocationByMapActivity mapActivity;
    final LatLng latLng;

    ReverseGeocodeTask(UserLocationByMapActivity mapActivity, LatLng latLng) {
        this.mapActivity = mapActivity;
        this.latLng = latLng;
    }

    @Override
    protected Address doInBackground(Void... params) {
        return Helpers.findAddress(mapActivity.geocoder, latLng.latitude, latLng.longitude);
    }

    @Override
    protected void onPostExecute(Address address) {
        String text = Helpers.describe(address);
        mapActivity.locationInfo = address;
        mapActivity.addressView.setText(text);
        mapActivity.marker.setSnippet(text);
    }
}
