/*
 * Opens directions from the adapter's stored location to one place when a row's navigate button is
 * tapped. It builds a maps URL holding the start and destination coordinates and first aims it at
 * the Maps app's own activity, falling back to a plain view intent.
 */
package com.pelnebex.places.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class NavigateClickListener implements View.OnClickListener {
    final PlaceResultsAdapter.ViewHolder holder;
    final double destLatitude;
    final double destLongitude;

    NavigateClickListener(PlaceResultsAdapter.ViewHolder holder, double destLatitude, double destLongitude) {
        this.holder = holder;
        this.destLatitude = destLatitude;
        this.destLongitude = destLongitude;
    }

    @Override
    public void onClick(View v) {

        // The start point comes from the location the adapter read at construction, so it stays
        // the same while that adapter lives; e.g. a start of 1.5,2.5 and a destination of 3.0,4.0
        // give ...saddr=1.5,2.5&daddr=3.0,4.0.
        String uri = "http://maps.google.com/maps?" + "saddr=" + holder.adapter.location.latitude + "," + holder.adapter.location.longitude
                + "&daddr=" + destLatitude + "," + destLongitude;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            holder.adapter.context.startActivity(intent);
        } catch (Exception e) {
            // Reached when starting the explicit Maps component throws; the same URI is then sent
            // without a component so any app that handles it can open it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            holder.adapter.context.startActivity(intent);
        }
    }
}
