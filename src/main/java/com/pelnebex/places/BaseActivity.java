package com.pelnebex.places;

import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelnebex.places.util.Helpers;

/**
 * Toolbar, ad and no-connection bar shared by every screen.
 */
public class BaseActivity extends AppCompatActivity {
    final BaseActivity activity = this;
    Toolbar toolbar;
    private View infoBarView;

    final void initToolbar(boolean showUp) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showUp);
    }

    final void applyElevation(View view) {
        ViewCompat.setElevation(view, 4 * getResources().getDisplayMetrics().density);
    }

    final void loadAdView() {
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    final void findInfoBarViews() {
        infoBarView = findViewById(R.id.text_view_info_bar);
    }

    final void checkConnectivity() {
        infoBarView.setVisibility(Helpers.isNetworkConnected(activity) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
