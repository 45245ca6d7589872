package com.pelnebex.places;

import android.os.Bundle;

/**
 * What is new in this version; shown once after each update.
 */
public class UpdateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        initToolbar(false);
        findInfoBarViews();
        findViewById(R.id.btn_close).setOnClickListener(new UpdateCloseClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkConnectivity();
    }
}
