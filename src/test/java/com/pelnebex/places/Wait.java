package com.pelnebex.places;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import placesapi.PlacesServer;

/**
 * Points the app at the Places stand-in, and runs the main looper until background work lands.
 */
final class Wait {
    private Wait() {
    }

    static void startPlacesService() throws Exception {
        if (System.getProperty("places.api.url") == null) {
            System.setProperty("places.api.url", PlacesServer.start("stubs/places.json"));
        }
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(80);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
