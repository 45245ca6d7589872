package com.pelnebex.places;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Alternate location dialog callback: 0 current location, 1 pick on map, 2 search.
 */
class LocationOptionClickListener implements DialogInterface.OnClickListener {
    final UserLocationActivity userLocationActivity;

    LocationOptionClickListener(UserLocationActivity userLocationActivity) {
        this.userLocationActivity = userLocationActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                userLocationActivity.startLocationUpdates();
                break;
            case 1:
                userLocationActivity.startActivityForResult(new Intent(userLocationActivity,
                        UserLocationByMapActivity.class), UserLocationActivity.REQUEST_MAP_LOCATION);
                break;
            case 2:
                userLocationActivity.startActivityForResult(new Intent(userLocationActivity,
                        UserLocationBySearchActivity.class), UserLocationActivity.REQUEST_SEARCH_LOCATION);
                break;
        }
    }
}
