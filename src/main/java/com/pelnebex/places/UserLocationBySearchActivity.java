package com.pelnebex.places;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pelnebex.places.adapter.PlaceAutocompleteAdapter;
import com.pelnebex.places.listener.RecyclerTouchListener;

public class UserLocationBySearchActivity extends BaseActivity {
    long startTime;
    EditText searchField;
    PlaceAutocompleteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_location_by_search);
        initToolbar(true);
        applyElevation(toolbar);
        findInfoBarViews();
        searchField = findViewById(R.id.edit_text_search);
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        adapter = new PlaceAutocompleteAdapter(activity);

        RecyclerView suggestionList = findViewById(R.id.recycler_view_suggestions);
        suggestionList.setLayoutManager(new LinearLayoutManager(activity));
        suggestionList.setAdapter(adapter);
        suggestionList.addOnItemTouchListener(new RecyclerTouchListener(activity, suggestionList, new
                SearchResultSelectListener(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkConnectivity();
    }
}
