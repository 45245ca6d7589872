/*
 * Closes UpdateActivity when the view this listener is attached to is clicked.
 */
package com.pelnebex.places;

import android.view.View;

/**
 * Close callback.
 *
 */
class UpdateCloseClickListener implements View.OnClickListener {
    final UpdateActivity updateActivity;

    UpdateCloseClickListener(UpdateActivity updateActivity) {
        this.updateActivity = updateActivity;
    }

    @Override
    public void onClick(View v) {
        updateActivity.finish();
    }
}
