/*
 * Small static helpers used by screens: a connectivity check, a text view that hides itself when
 * given empty text, and reverse geocoding that always yields an Address for the requested point.
 */
package com.pelnebex.places.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class Helpers {
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, as the tests simulate by clearing it, counts as offline.
        return info != null && info.isConnected();
    }

    public static void setTextOrHideIfEmpty(TextView view, String text) {
        if (text.isEmpty()) {
            // GONE rather than INVISIBLE, so the view also gives up its layout space.
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * The geocoder's first address for the point, or an empty one, holding the point itself.
     */
    public static Address findAddress(Geocoder geocoder, double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        try {
            List<Address> found = geocoder.getFromLocation(latitude, longitude, 1);
            if (found != null && !found.isEmpty()) {
                address = found.get(0);
            }
        } catch (IOException e) {
            Feedback.logError("Helpers", "Geocoder failed", e);
        }
        // Set after the lookup, so even a geocoder result carries the exact requested point rather
        // than the geocoder's own coordinates.
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /**
     * The first address line, or the coordinates when there is none.
     */
    public static String describe(Address address) {
        // A fresh Address has no lines and reports -1 here, so a failed lookup prints as, for
        // example, "1.5, 2.0".
        if (address.getMaxAddressLineIndex() < 0) {
            return address.getLatitude() + ", " + address.getLongitude();
        }
        return address.getAddressLine(0);
    }
}
