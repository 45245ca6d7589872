package com.pelnebex.places;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the international number, else the local one.
 *
 */
class DialClickListener implements View.OnClickListener {
    final PlaceDetailActivity placeDetailActivity;

    DialClickListener(PlaceDetailActivity placeDetailActivity) {
        this.placeDetailActivity = placeDetailActivity;
    }

    @Override
    public void onClick(View view) {
        String number = placeDetailActivity.place.internationalPhone;

        if (number.isEmpty()) {
            number = placeDetailActivity.place.phone;
        }

        placeDetailActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
    }
}
