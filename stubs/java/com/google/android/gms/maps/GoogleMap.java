// Stand-in for the Google Maps GoogleMap: the camera and markers that the MapView stand-in draws.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    final MapView view;
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    float zoom = 2;
    OnMapLongClickListener longClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        // The zoom is stored without clamping here, unlike Google Maps, which keeps it between the
        // map's minimum and maximum zoom.
        zoom = update.zoom;
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(view, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }
}
