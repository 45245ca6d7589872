package com.pelnebex.places;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens directions to the place in the maps app, or in any handler when that app can't start.
 *
 */
class NavigationClickListener implements View.OnClickListener {
    final PlaceDetailActivity placeDetailActivity;

    NavigationClickListener(PlaceDetailActivity placeDetailActivity) {
        this.placeDetailActivity = placeDetailActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(placeDetailActivity.navigateUrl));
        try {
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            placeDetailActivity.startActivity(intent);
        } catch (Exception e) {
            placeDetailActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(placeDetailActivity.navigateUrl)));
        }
    }
}
