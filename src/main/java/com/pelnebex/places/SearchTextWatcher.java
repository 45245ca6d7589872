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

    SearchTextWatcher(UserLocationBySearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        long currentTime = System.currentTimeMillis();

        // Changes within 200 ms of the last accepted one are skipped without moving startTime:
        // with startTime 0, a change at 150 ms is skipped and one at 250 ms runs.
        if (currentTime - searchActivity.startTime > 200) {
            searchActivity.startTime = currentTime;

            String term = searchActivity.searchField.getText().toString().trim();

            Feedback.logDebug("BySearchActivity", "Searched for: " + term);

            // An empty term clears the list; a single character leaves the list as it is.
            if (term.isEmpty()) {
                searchActivity.adapter.clear();
            } else if (term.length() > 1) {
                searchActivity.adapter.getFilter().filter(term);
            }
        } else {
            Feedback.logDebug("BySearchActivity", "Term changing fast");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
