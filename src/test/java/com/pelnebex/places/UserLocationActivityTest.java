package com.pelnebex.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.pelnebex.places.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UserLocationActivityTest {

    @Test
    public void firstFixShowsItsAddressAndSearchSendsTheForm() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UserLocationActivity activity = Robolectric.setupActivity(UserLocationActivity.class);

        Address address = new Address(Locale.US);
        address.setAddressLine(0, "350 Fifth Avenue, New York");
        shadowOf(activity.geocoder).setFromLocation(Collections.singletonList(address));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.7484);
        fix.setLongitude(-73.9857);
        shadowOf(activity.locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("350 Fifth Avenue, New York", ((TextView) activity.findViewById(R.id.text_view_current_address))
                .getText().toString());
        LatLng saved = PrefsHelper.getLatLng(activity);
        assertEquals(40.7484, saved.latitude, 1e-9);
        assertEquals(-73.9857, saved.longitude, 1e-9);

        ((EditText) activity.findViewById(R.id.edit_text_keyword)).setText("pizza");
        activity.findViewById(R.id.text_view_more_options).performClick();
        assertEquals(View.VISIBLE, activity.categorySpinner.getVisibility());
        ((Spinner) activity.findViewById(R.id.spinner_category)).setSelection(2);
        activity.findViewById(R.id.btn_search).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("pizza", started.getStringExtra("extra_keyword"));
        assertEquals(0, started.getIntExtra("extra_radius", -1));
        assertEquals("Cafe", started.getStringExtra("extra_type"));
    }
}
