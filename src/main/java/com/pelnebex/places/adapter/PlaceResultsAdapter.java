/*
 * Binds a list of nearby places to result rows that show name, vicinity, open status, price,
 * rating and distance, plus navigate and detail buttons. onBindViewHolder copies one NearbyPlace
 * into its ViewHolder through the holder's setters. Those setters also show or hide views, so a
 * recycled row does not keep the previous place's state. The click listeners reach the adapter's
 * context and its location through the holder's adapter reference.
 */
package com.pelnebex.places.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.pelnebex.places.R;
import com.pelnebex.places.model.NearbyPlace;
import com.pelnebex.places.model.OpenStatus;
import com.pelnebex.places.model.PriceLevel;
import com.pelnebex.places.util.PrefsHelper;

import java.util.List;

/*
 *
 * Adapter for Results List
 *
 */
public class PlaceResultsAdapter extends RecyclerView.Adapter<PlaceResultsAdapter.ViewHolder> {

    /**
     * Package-private so DetailClickListener and NavigateClickListener can start activities and
     * read the start location through holder.adapter.
     */
    Context context;
    List<NearbyPlace> places;
    LatLng location;

    public PlaceResultsAdapter(Context context, List<NearbyPlace> places) {
        this.context = context;
        this.places = places;
        // Read once here, so a saved location that changes later does not reach this adapter's
        // rows.
        location = PrefsHelper.getLatLng(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list is used as passed in, not copied, so changes to it show only after this adapter
        // is notified.
        NearbyPlace place = places.get(position);
        holder.setName(place.name);
        holder.setActionVisibility(place.actionVisibility);
        holder.setOpenStatus(place.openStatus);
        holder.setPricing(place.priceLevel);
        holder.setRating(place.rating);
        holder.setDistance(place.distanceResults);
        holder.setVicinity(place.vicinity);
        // Both buttons get a fresh listener on every bind, which replaces the one set for the
        // row's previous place.
        holder.setNavigateAction(place.latitude, place.longitude);
        holder.setMoreDetailAction(place.name, place.placeId);
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_search_result, parent, false);
        return new ViewHolder(itemView);
    }

    // View Holder
    class ViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by the click listeners
        final PlaceResultsAdapter adapter = PlaceResultsAdapter.this;

        TextView nameView;
        TextView vicinityView;
        TextView distanceView;
        TextView openStatusView;
        TextView ratingView;
        TextView pricingView;
        LinearLayout typesLayout;
        RelativeLayout actionLayout;
        Button navigateButton;
        Button moreDetailButton;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            vicinityView = view.findViewById(R.id.tv_vicinity);
            distanceView = view.findViewById(R.id.tv_distance);
            openStatusView = view.findViewById(R.id.tv_open_status);
            ratingView = view.findViewById(R.id.tv_rating);
            pricingView = view.findViewById(R.id.tv_pricing);
            typesLayout = view.findViewById(R.id.linear_layout_types);
            actionLayout = view.findViewById(R.id.relative_layout_action);
            navigateButton = view.findViewById(R.id.button_navigate);
            moreDetailButton = view.findViewById(R.id.button_more_detail);
        }

        private void setNavigateAction(double latitude, double longitude) {
            navigateButton.setOnClickListener(new NavigateClickListener(this, latitude, longitude));
        }

        private void setOpenStatus(OpenStatus openStatus) {
            // Every case sets visibility, so a row recycled from a NONE place becomes visible
            // again for OPEN or CLOSED.
            switch (openStatus) {
                case OPEN:
                    openStatusView.setVisibility(View.VISIBLE);
                    openStatusView.setText(context.getText(R.string.now_open));
                    break;
                case CLOSED:
                    openStatusView.setVisibility(View.VISIBLE);
                    openStatusView.setText(context.getText(R.string.now_closed));
                    break;
                case NONE:
                    openStatusView.setVisibility(View.GONE);
                    break;
            }
        }

        private void setPricing(PriceLevel level) {
            // Reset to visible first, because a recycled row may have been hidden by an earlier NA
            // place; only NA hides it again.
            pricingView.setVisibility(View.VISIBLE);
            switch (level) {
                case NA:
                    pricingView.setVisibility(View.GONE);
                    break;
                case FREE:
                    pricingView.setText(context.getText(R.string.price_free));
                    break;
                case INEXPENSIVE:
                    pricingView.setText(context.getText(R.string.price_inexpensive));
                    break;
                case MODERATE:
                    pricingView.setText(context.getText(R.string.price_moderate));
                    break;
                case EXPENSIVE:
                    pricingView.setText(context.getText(R.string.price_expensive));
                    break;
                case VERY_EXPENSIVE:
                    pricingView.setText(context.getText(R.string.price_very_expensive));
                    break;
            }
        }

        private void setName(String name) {
            nameView.setText(name);
        }

        private void setMoreDetailAction(String placeName, String placeId) {
            moreDetailButton.setOnClickListener(new DetailClickListener(this, placeName, placeId));
        }

        /**
         * Treats results[0] as metres and converts it to kilometres when the stored unit is km in
         * any letter case, and to miles for any other unit. For example, 2500 gives "2.5 km", or
         * 2500/1609.344 ≈ 1.55, which prints as 1.6 followed by the stored unit.
         */
        private void setDistance(float[] results) {
            String units = PrefsHelper.getDistanceUnit(context);
            float distance;
            if ("km".equalsIgnoreCase(units)) {
                distance = results[0] / 1000f;
            } else {
                distance = results[0] / 1609.344f;
            }
            String label = String.format("%.1f %s", distance, units);
            distanceView.setText(label);
        }

        private void setRating(String rating) {
            // rating must not be null. An empty string hides the view, and any other value shows
            // it again with that text.
            if (rating.isEmpty()) {
                ratingView.setVisibility(View.GONE);
            } else {
                ratingView.setVisibility(View.VISIBLE);
                ratingView.setText(rating);
            }
        }

        private void setActionVisibility(int visibility) {
            // The int goes straight to View.setVisibility, so it must be one of View.VISIBLE,
            // INVISIBLE or GONE.
            actionLayout.setVisibility(visibility);
        }

        private void setVicinity(String vicinity) {
            vicinityView.setText(vicinity);
        }
    }
}
