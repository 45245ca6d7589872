/*
 * Returns the map screen's current locationInfo to its caller. The value is put as
 * extra_location_info on the intent that started UserLocationByMapActivity, that intent is set as
 * an OK result, and the activity finishes.
 */
package com.pelnebex.places;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Click callback.
 *
 */
class SaveLocationClickListener implements View.OnClickListener {
    final UserLocationByMapActivity mapActivity;

    SaveLocationClickListener(UserLocationByMapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = mapActivity.getIntent();
        intent.putExtra("extra_location_info", mapActivity.locationInfo);
        mapActivity.setResult(Activity.RESULT_OK, intent);
        mapActivity.finish();
    }
}
