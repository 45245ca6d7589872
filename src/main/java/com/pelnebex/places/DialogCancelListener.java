package com.pelnebex.places;

import android.content.DialogInterface;

import com.pelnebex.places.util.Feedback;
import com.pelnebex.places.util.PrefsHelper;

/**
 * Distance unit dialog cancelled: the unit stays as it was.
 *
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
    final SettingsItemClickListener settingsItemClickListener;

    DialogCancelListener(SettingsItemClickListener settingsItemClickListener) {
        this.settingsItemClickListener = settingsItemClickListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Feedback.logDebug("SettingsActivity", "Distance unit kept: " + PrefsHelper.getDistanceUnit
                (settingsItemClickListener.settingsActivity));
    }
}
