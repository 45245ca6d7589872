package com.pelnebex.places;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the place's Google page.
 *
 */
class GooglePlusClickListener implements View.OnClickListener {
    final PlaceDetailActivity placeDetailActivity;

    GooglePlusClickListener(PlaceDetailActivity placeDetailActivity) {
        this.placeDetailActivity = placeDetailActivity;
    }

    @Override
    public void onClick(View view) {
        placeDetailActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(placeDetailActivity.place.url)));
    }
}
