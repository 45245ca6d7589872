/*
 * Test helpers that act as the device and the user. They start the local places server once per
 * JVM, pump the main looper until a condition holds, prime the shadow geocoder, deliver a location
 * fix, pick an option from the address dialog, and tap list rows with real touch events. Each
 * helper idles the main looper after acting, so posted work runs before the caller checks
 * anything.
 */
package com.pelnebex.places;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import placesapi.PlacesServer;

/**
 * Drives the app as a user and the device would, against the Places stand-in.
 */
final class AppTestSupport {
    private AppTestSupport() {
    }

    static void startPlacesService() throws Exception {
        // The property outlives a single test, so later calls reuse the server that is already
        // running.
        if (System.getProperty("places.api.url") == null) {
            System.setProperty("places.api.url", PlacesServer.start("stubs/places.json"));
        }
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 60 rounds of idling plus an 80 ms sleep, about 4.8 s, letting background
        // threads finish. On timeout it returns quietly, so callers must still assert.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(80);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void answerGeocoder(Geocoder geocoder, String addressLine) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, addressLine);
        // The shadow then answers every lookup with this one address, whatever the point.
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
    }

    static void giveFix(UserLocationActivity activity, String addressLine) {
        answerGeocoder(activity.geocoder, addressLine);
        Location fix = new Location("gps");
        fix.setLatitude(40.7484);
        fix.setLongitude(-73.9857);
        shadowOf(activity.locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The which argument is the dialog list index, and the returned intent is the one the chosen
     * option started, ready to build that activity.
     */
    static Intent chooseLocationOption(UserLocationActivity main, int which) {
        main.findViewById(R.id.text_view_current_address).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        return shadowOf(main).getNextStartedActivity();
    }

    static void tap(RecyclerView list, int position) {
        // findViewByPosition is null for a row that is not laid out, so only visible rows can be
        // tapped. The touch lands 5 px inside the row's top-left corner and lasts 50 ms, short
        // enough to count as a tap.
        View row = list.getLayoutManager().findViewByPosition(position);
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5, row.getTop() + 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
