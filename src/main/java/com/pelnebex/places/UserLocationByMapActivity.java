package com.pelnebex.places;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class UserLocationByMapActivity extends BaseActivity {
    TextView addressView;
    Geocoder geocoder;
    GoogleMap map;
    Marker marker;
    /**
     * The picked point with its address line when one was found; null until a point is picked.
     */
    Address locationInfo;

    final void reverseGeocode(LatLng latLng) {
        new ReverseGeocodeTask(this, latLng).execute();
    }

    final void showMarker(LatLng latLng, String title, String snippet) {
        map.clear();
        marker = map.addMarker(new MarkerOptions().position(latLng).title(title).snippet(snippet));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_location_by_map);
        initToolbar(true);
        applyElevation(toolbar);
        findInfoBarViews();
        addressView = findViewById(R.id.text_view_address);
        findViewById(R.id.btn_save).setOnClickListener(new SaveLocationClickListener(this));
        geocoder = new Geocoder(activity);
        MapView mapView = findViewById(R.id.map_view);
        mapView.getMapAsync(new MapReadyListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkConnectivity();
    }
}
