/*
 * Opens the place detail screen when a result row's detail button is tapped. It passes the row's
 * place name and id as intent extras and starts the activity from the adapter context held by the
 * view holder.
 */
package com.pelnebex.places.adapter;

import android.content.Intent;
import android.view.View;

import com.pelnebex.places.PlaceDetailActivity;

class DetailClickListener implements View.OnClickListener {
    final PlaceResultsAdapter.ViewHolder holder;
    final String placeName;
    final String placeId;

    DetailClickListener(PlaceResultsAdapter.ViewHolder holder, String placeName, String placeId) {
        this.holder = holder;
        this.placeName = placeName;
        this.placeId = placeId;
    }

    @Override
    public void onClick(View v) {
        Intent detailsIntent = new Intent(holder.adapter.context, PlaceDetailActivity.class);
        // The extras use plain string keys, so the detail activity has to read these same two
        // names.
        detailsIntent.putExtra("extra_place_name", placeName);
        detailsIntent.putExtra("extra_place_id", placeId);
        holder.adapter.context.startActivity(detailsIntent);
    }
}
