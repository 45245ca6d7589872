package com.pelnebex.places.model;

import android.view.View;

/**
 * One nearby search result. Text fields are "" when the service leaves them out.
 */
public class NearbyPlace {
    public String placeId;
    public String name;
    public String vicinity;
    public double latitude;
    public double longitude;
    public String rating;
    public PriceLevel priceLevel;
    public OpenStatus openStatus;
    public int actionVisibility = View.GONE;
    // Metres from the user's location in [0], filled by Location.distanceBetween.
    public float[] distanceResults = new float[1];
}
