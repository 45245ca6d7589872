/*
 * Keeps the user's chosen location, distance unit and last seen version code in the default shared
 * preferences, read and written afresh through the Context on every call.
 */
package com.pelnebex.places.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

public final class PrefsHelper {
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static LatLng getLatLng(Context context) {
        SharedPreferences prefs = prefs(context);
        // Coordinates are stored as raw long bits because preferences hold no doubles. The round
        // trip is exact, and an unset key gives bits 0, which is 0.0, so an unsaved location reads
        // as (0, 0).
        return new LatLng(Double.longBitsToDouble(prefs.getLong("latitude", 0)),
                Double.longBitsToDouble(prefs.getLong("longitude", 0)));
    }

    public static void setLatLng(Context context, LatLng latLng) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        prefs(context).edit().putLong("latitude", Double.doubleToLongBits(latLng.latitude))
                .putLong("longitude", Double.doubleToLongBits(latLng.longitude)).apply();
    }

    /**
     * "miles" or "km"; miles until the user picks another unit.
     */
    public static String getDistanceUnit(Context context) {
        return prefs(context).getString("distance_unit", "miles");
    }

    public static void setDistanceUnit(Context context, String unit) {
        prefs(context).edit().putString("distance_unit", unit).apply();
    }

    public static int getLastVersionCode(Context context) {
        return prefs(context).getInt("version_code", 0);
    }

    public static void setLastVersionCode(Context context, int versionCode) {
        prefs(context).edit().putInt("version_code", versionCode).apply();
    }
}
