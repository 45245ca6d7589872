/*
 * Throttles filtering of UserLocationBySearchActivity's search field. Each text change either
 * filters the adapter at once, or, when it comes too soon after the last accepted change,
 * schedules retry to repeat the check later. The activity's startTime field holds the time of the
 * last accepted change.
 */
package com.pelnebex.places;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelnebex.places.util.Feedback;

/**
 * TextWatcher callback.
 *
 */
class SearchTextWatcher implements TextWatcher {
    final UserLocationBySearchActivity searchActivity;
    /**
     * Repeats the check with the field's current text; the positional arguments are unused in
     * onTextChanged.
     */
    final Runnable retry = new Runnable() {
        @Override
        public void run() {
            onTextChanged(searchActivity.searchField.getText(), 0, 0, 0);
        }
    };

    SearchTextWatcher(UserLocationBySearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        long currentTime = System.currentTimeMillis();
        // Removing any pending retry first keeps at most one queued. For example, after a change
        // accepted at 1000 ms, a change at 1100 ms is retried 201 ms later at about 1301 ms, when
        // the 301 ms gap passes.
        searchActivity.searchField.removeCallbacks(retry);

        // Changes within 200 ms of the last accepted one are put off until that window has passed.
        if (currentTime - searchActivity.startTime > 200) {
            searchActivity.startTime = currentTime;

            String term = searchActivity.searchField.getText().toString().trim();

            Feedback.logDebug("BySearchActivity", "Searched for: " + term);

            // A one-character term neither clears nor filters, so the previous results stay.
            if (term.isEmpty()) {
                searchActivity.adapter.clear();
            } else if (term.length() > 1) {
                searchActivity.adapter.getFilter().filter(term);
            }
        } else {
            Feedback.logDebug("BySearchActivity", "Term changing fast");
            searchActivity.searchField.postDelayed(retry, 201);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
