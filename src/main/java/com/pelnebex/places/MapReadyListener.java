package com.pelnebex.places;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.pelnebex.places.util.PrefsHelper;

/**
 * Map ready callback: centres on the saved location and listens for long presses.
 *
 */
class MapReadyListener implements OnMapReadyCallback {
    final UserLocationByMapActivity mapActivity;

    MapReadyListener(UserLocationByMapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mapActivity.map = map;
        map.setOnMapLongClickListener(new MapLongClickListener(mapActivity));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(PrefsHelper.getLatLng(mapActivity), 15));
    }
}
