/*
 * Forwards location events to UserLocationActivity. A new fix is turned into an address, and an
 * enabled provider restarts updates, both only while shouldRefreshLocation is true. A disabled
 * provider stops updates through the activity's locationManager.
 */
package com.pelnebex.places;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * LocationListener callback.
 *
 */
class UserLocationListener implements LocationListener {
    final UserLocationActivity userLocationActivity;

    UserLocationListener(UserLocationActivity userLocationActivity) {
        this.userLocationActivity = userLocationActivity;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (userLocationActivity.shouldRefreshLocation) {
            userLocationActivity.fetchAddressFromLocation(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        if (userLocationActivity.shouldRefreshLocation) {
            userLocationActivity.startLocationUpdates();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (userLocationActivity.locationManager != null) {
            // This unregisters the activity's locationListener field, which need not be this
            // object; when the manager is null, nothing is removed.
            userLocationActivity.locationManager.removeUpdates(userLocationActivity.locationListener);
        }
    }
}
