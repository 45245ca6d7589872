// Stand-in for the Google Maps Marker: drawn by the MapView stand-in with its title and snippet.
package com.google.android.gms.maps.model;

import android.view.View;

public class Marker {
    private final View mapView;
    private final LatLng position;
    private final String title;
    private String snippet;

    public Marker(View mapView, MarkerOptions options) {
        this.mapView = mapView;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        mapView.invalidate();
    }
}
