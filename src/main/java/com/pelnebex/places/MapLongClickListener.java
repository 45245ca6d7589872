/*
 * Handles a long press on the map of UserLocationByMapActivity. The address view first shows the
 * searching message, then reverse geocoding of the pressed coordinates starts. A marker with the
 * selection text is placed at the point, with the same searching message as its second text.
 */
package com.pelnebex.places;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * Map long click callback.
 *
 */
class MapLongClickListener implements GoogleMap.OnMapLongClickListener {
    final UserLocationByMapActivity mapActivity;

    MapLongClickListener(UserLocationByMapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        mapActivity.addressView.setText(mapActivity.getString(R.string.message_searching_address));
        mapActivity.reverseGeocode(latLng);
        mapActivity.showMarker(latLng, "You selected this location", mapActivity.getString(R.string
                .message_searching_address));
    }
}
