package com.pelnebex.places;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelnebex.places.adapter.SettingsAdapter;
import com.pelnebex.places.listener.RecyclerTouchListener;
import com.pelnebex.places.util.AppInfo;

public class SettingsActivity extends BaseActivity {

    final void trackSettingClick(String label) {
        AppInfo.trackEventDetailed(activity, "Settings", "cat_settings", "act_click", label);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initToolbar(true);
        applyElevation(toolbar);
        findInfoBarViews();

        RecyclerView settingsList = findViewById(R.id.recycler_view_settings);
        settingsList.setLayoutManager(new LinearLayoutManager(activity));
        settingsList.setAdapter(new SettingsAdapter(activity));
        settingsList.addOnItemTouchListener(new RecyclerTouchListener(activity, settingsList, new
                SettingsItemClickListener(this, settingsList)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkConnectivity();
    }
}
