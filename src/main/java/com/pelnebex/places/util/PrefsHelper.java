package com.pelnebex.places.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

public final class PrefsHelper {
    private static final String LATITUDE = "pref_latitude";
    private static final String LONGITUDE = "pref_longitude";
    private static final String DISTANCE_UNIT = "pref_distance_unit";
    private static final String VERSION_CODE = "pref_version_code";

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static LatLng getLatLng(Context context) {
        SharedPreferences prefs = prefs(context);
        return new LatLng(Double.longBitsToDouble(prefs.getLong(LATITUDE, 0)),
                Double.longBitsToDouble(prefs.getLong(LONGITUDE, 0)));
    }

    public static void setLatLng(Context context, LatLng latLng) {
        prefs(context).edit().putLong(LATITUDE, Double.doubleToLongBits(latLng.latitude))
                .putLong(LONGITUDE, Double.doubleToLongBits(latLng.longitude)).apply();
    }

    /**
     * "miles" or "km"; miles until the user picks another unit.
     */
    public static String getDistanceUnit(Context context) {
        return prefs(context).getString(DISTANCE_UNIT, "miles");
    }

    public static void setDistanceUnit(Context context, String unit) {
        prefs(context).edit().putString(DISTANCE_UNIT, unit).apply();
    }

    public static int getLastVersionCode(Context context) {
        return prefs(context).getInt(VERSION_CODE, 0);
    }

    public static void setLastVersionCode(Context context, int versionCode) {
        prefs(context).edit().putInt(VERSION_CODE, versionCode).apply();
    }
}
