/*
 * Turns the body of a place details response into one Place. It parses the root object and gives
 * up with null unless status is exactly "OK", then copies the result's fields. Optional text
 * fields fall back to optString's empty string. A missing result, geometry or location, or a
 * non-numeric lat or lng, makes the parse throw JSONException instead.
 */
package com.pelnebex.places.parser;

import com.pelnebex.places.model.Place;
import com.pelnebex.places.network.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Details JSON to a Place; null when the status is not OK.
 */
public class DetailResponseParser implements ApiRequest.Parser<Place> {
    @Override
    public Place parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        // A missing status reads as the empty string, so it also returns null.
        if (!"OK".equals(root.optString("status"))) {
            return null;
        }
        JSONObject result = root.getJSONObject("result");
        JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
        Place place = new Place();
        place.name = result.optString("name");
        place.phone = result.optString("formatted_phone_number");
        place.internationalPhone = result.optString("international_phone_number");
        place.website = result.optString("website");
        place.address = result.optString("formatted_address");
        place.description = result.optString("vicinity");
        place.latitude = location.getDouble("lat");
        place.longitude = location.getDouble("lng");
        place.url = result.optString("url");
        place.permanentlyClosed = result.optBoolean("permanently_closed");

        // openingHours stays null when the block is absent, and weekdayText stays null when only
        // the day list is absent; open_now defaults to false.
        JSONObject hours = result.optJSONObject("opening_hours");
        if (hours != null) {
            place.openingHours = new Place.OpeningHour();
            place.openingHours.openNow = hours.optBoolean("open_now");
            JSONArray days = hours.optJSONArray("weekday_text");
            if (days != null) {
                place.openingHours.weekdayText = new ArrayList<>();
                for (int i = 0; i < days.length(); i++) {
                    place.openingHours.weekdayText.add(days.getString(i));
                }
            }
        }
        return place;
    }
}
