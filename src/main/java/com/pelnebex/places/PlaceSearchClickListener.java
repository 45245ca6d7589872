/*
 * Routes clicks from three UserLocationActivity views by id. The search button starts a search
 * only when a network connection is reported, otherwise it shows a toast. The more-options text
 * toggles the category spinner and its label, and the current-address text opens the
 * alternate-location dialog. Other ids are ignored.
 */
package com.pelnebex.places;

import android.view.View;

import com.pelnebex.places.util.Feedback;
import com.pelnebex.places.util.Helpers;

/**
 * Click callback.
 *
 */
class PlaceSearchClickListener implements View.OnClickListener {
    final UserLocationActivity userLocationActivity;

    PlaceSearchClickListener(UserLocationActivity userLocationActivity) {
        this.userLocationActivity = userLocationActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                if (Helpers.isNetworkConnected(userLocationActivity.activity)) {
                    userLocationActivity.startSearch();
                } else {
                    Feedback.showToast(userLocationActivity.activity, userLocationActivity.getString
                            (R.string.no_internet_connection));
                }
                break;
            case R.id.text_view_more_options:
                String showMoreOptions = userLocationActivity.getString(R.string.label_more_options);

                // The label's own text is the toggle state. If it still reads the more-options
                // string, the extras are hidden, so they are shown and the label becomes
                // less-options; any other text hides them and restores the label.
                if (showMoreOptions.equals(userLocationActivity.moreOptionsView.getText().toString())) {
                    userLocationActivity.moreOptionsView.setText(R.string.label_less_options);
                    userLocationActivity.categorySpinner.setVisibility(View.VISIBLE);
                    userLocationActivity.categoryLabelView.setVisibility(View.VISIBLE);
                } else {
                    userLocationActivity.moreOptionsView.setText(R.string.label_more_options);
                    userLocationActivity.categorySpinner.setVisibility(View.GONE);
                    userLocationActivity.categoryLabelView.setVisibility(View.GONE);
                }
                break;
            case R.id.text_view_current_address:
                userLocationActivity.showAlternateLocationDialog();
                break;
        }
    }
}
