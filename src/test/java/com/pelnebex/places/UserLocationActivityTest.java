/*
 * Drives the main location screen. A fix fills in the address and the saved coordinates, and the
 * search form sends keyword, radius and category to the result screen. Losing the network shows
 * the info bar and blocks search. The update screen appears on the first launch only, and the
 * settings screen stores the distance unit.
 */
package com.pelnebex.places;

import static com.pelnebex.places.AppTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnebex.places.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLocationActivityTest {

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void firstFixShowsItsAddressAndSearchSendsTheForm() {
        ActivityController<UserLocationActivity> controller = Robolectric.buildActivity(UserLocationActivity.class)
                .setup();
        UserLocationActivity activity = controller.get();
        AppTestSupport.giveFix(activity, "350 Fifth Avenue");
        assertEquals("350 Fifth Avenue", activity.addressView.getText().toString());
        // The fix's latitude is saved as well as shown.
        assertEquals(40.7484, PrefsHelper.getLatLng(activity).latitude, 1e-9);

        ((EditText) activity.findViewById(R.id.edit_text_keyword)).setText("pizza");
        // More options reveals the category spinner.
        activity.findViewById(R.id.text_view_more_options).performClick();
        assertEquals(View.VISIBLE, activity.categorySpinner.getVisibility());
        // Spinner position 2 maps to the Cafe type checked below.
        activity.categorySpinner.setSelection(2);
        activity.findViewById(R.id.btn_search).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("pizza", started.getStringExtra("extra_keyword"));
        // A default of -1 shows that the radius extra was really sent, as 0.
        assertEquals(0, started.getIntExtra("extra_radius", -1));
        assertEquals("Cafe", started.getStringExtra("extra_type"));

        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Pausing and resuming makes the screen check connectivity again with the network cleared.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_view_info_bar).getVisibility());
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateScreenShowsOnceAndCloses() {
        // Preferences last across launches within a test, so the first launch opens the update
        // screen and the second, read below, starts nothing.
        Intent update = shadowOf(Robolectric.setupActivity(UserLocationActivity.class)).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertNull(shadowOf(Robolectric.setupActivity(UserLocationActivity.class)).getNextStartedActivity());

        UpdateActivity updateActivity = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
        updateActivity.findViewById(R.id.btn_close).performClick();
        assertTrue(updateActivity.isFinishing());
    }

    @Test
    public void theChosenUnitIsSavedAndACancelKeepsIt() {
        UserLocationActivity main = Robolectric.setupActivity(UserLocationActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_settings);

        // Row 1 is the distance unit; cancelling its dialog leaves the default, miles.
        tap(list, 1);
        ShadowDialog.getLatestDialog().cancel();
        assertEquals("miles", PrefsHelper.getDistanceUnit(activity));
        tap(list, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("km", PrefsHelper.getDistanceUnit(activity));
        TextView subtitle = list.getChildAt(1).findViewById(R.id.tvSubTitle);
        assertEquals("Selected distance unit: km", subtitle.getText().toString());

        // Row 0 starts an activity whose data is a package URI for the app's own package.
        tap(list, 0);
        assertEquals("package:com.pelnebex.places", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
