// Stand-in for the AdMob banner: a plain view that loads no ad and takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // This stub hides the view and loads nothing, where the real AdView fetches and shows an
        // ad.
        setVisibility(GONE);
    }
}
