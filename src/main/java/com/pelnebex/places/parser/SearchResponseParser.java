/*
 * Turns a nearby search response into a list of NearbyPlace, one per entry in results and in the
 * same order. A status other than "OK" gives a fresh empty list, which callers cannot tell apart
 * from an OK response with no entries. Every entry must carry geometry.location with numeric lat
 * and lng, or the whole parse throws.
 */
package com.pelnebex.places.parser;

import com.pelnebex.places.model.NearbyPlace;
import com.pelnebex.places.model.OpenStatus;
import com.pelnebex.places.model.PriceLevel;
import com.pelnebex.places.network.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearby search JSON to places; empty when the status is not OK.
 */
public class SearchResponseParser implements ApiRequest.Parser<List<NearbyPlace>> {
    @Override
    public List<NearbyPlace> parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        List<NearbyPlace> places = new ArrayList<>();
        if (!"OK".equals(root.optString("status"))) {
            return places;
        }
        JSONArray results = root.getJSONArray("results");
        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.getJSONObject(i);
            JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
            NearbyPlace place = new NearbyPlace();
            place.placeId = result.optString("place_id");
            place.name = result.optString("name");
            place.vicinity = result.optString("vicinity");
            place.latitude = location.getDouble("lat");
            place.longitude = location.getDouble("lng");
            place.rating = result.optString("rating");
            // price_level 0 to 4 follows NA in the enum
            place.priceLevel = PriceLevel.values()[result.optInt("price_level", -1) + 1];
            // Without an opening_hours block the status is NONE rather than CLOSED, while a block
            // lacking open_now reads as CLOSED.
            JSONObject hours = result.optJSONObject("opening_hours");
            if (hours == null) {
                place.openStatus = OpenStatus.NONE;
            } else {
                place.openStatus = hours.optBoolean("open_now") ? OpenStatus.OPEN : OpenStatus.CLOSED;
            }
            places.add(place);
        }
        return places;
    }
}
