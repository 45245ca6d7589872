/*
 * Initialises Crashlytics through Fabric when the application process is created, before any
 * activity of the app starts.
 */
package com.pelnebex.places;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * The Application class to instantiate Crashlytics.
 *
 */
public class PlacesApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
    }
}
