package com.pelnebex.places;

import android.content.DialogInterface;

import com.pelnebex.places.util.PrefsHelper;

/**
 * Distance unit dialog callback: saves the chosen unit and refreshes the settings list.
 *
 */
class DialogItemClickListener implements DialogInterface.OnClickListener {
    final SettingsItemClickListener settingsItemClickListener;
    final String[] distanceUnit;

    DialogItemClickListener(SettingsItemClickListener settingsItemClickListener, String[] distanceUnit) {
        this.settingsItemClickListener = settingsItemClickListener;
        this.distanceUnit = distanceUnit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsHelper.setDistanceUnit(settingsItemClickListener.settingsActivity, distanceUnit[which]);
        settingsItemClickListener.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
