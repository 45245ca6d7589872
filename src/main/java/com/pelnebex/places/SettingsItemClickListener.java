/*
 * Acts on taps in SettingsActivity's list by row position. Each handled tap is first tracked
 * through trackSettingClick. Row 0 opens the system settings page for this app's package, and row
 * 1 opens a dialog to choose the distance unit. Other positions do nothing.
 */
package com.pelnebex.places;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnebex.places.listener.ItemClickListener;
import com.pelnebex.places.util.AppInfo;

/**
 * ItemClickListener callback.
 *
 */
class SettingsItemClickListener extends ItemClickListener {
    final SettingsActivity settingsActivity;
    final RecyclerView recyclerView;

    SettingsItemClickListener(SettingsActivity settingsActivity, RecyclerView recyclerView) {
        this.settingsActivity = settingsActivity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0:
                settingsActivity.trackSettingClick("lbl_move_to_sd");
                String packageName = AppInfo.getAppPackage();

                // If the details screen cannot be started, the exception is caught and the general
                // manage-applications screen opens instead.
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + packageName));
                    settingsActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                    settingsActivity.startActivity(intent);
                }

                break;

            case 1:
                settingsActivity.trackSettingClick("lbl_distance_option");

                // The label and unit arrays are index-aligned, so "kilometers (km)" at index 1
                // sits beside "km". DialogItemClickListener receives only the unit array.
                final String[] items = new String[] { "miles (mi)", "kilometers (km)" };
                final String[] distanceUnit = new String[] { "miles", "km" };

                AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity);

                builder.setTitle("Distance options");
                builder.setItems(items, new DialogItemClickListener(this, distanceUnit));
                builder.setOnCancelListener(new DialogCancelListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();

                break;

        }
    }
}
