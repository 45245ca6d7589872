/*
 * Covers the two ways of choosing a location other than the current fix: a long press on the map
 * and a picked search suggestion. Each test opens the chooser from the main screen, builds the
 * activity the chosen option started from its intent, and drives it. It then hands that activity's
 * result back to the main screen by hand and checks the shown address and the saved coordinates.
 */
package com.pelnebex.places;

import static com.pelnebex.places.AppTestSupport.chooseLocationOption;
import static com.pelnebex.places.AppTestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.pelnebex.places.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
@RunWith(RobolectricTestRunner.class)
public class LocationChoiceTest {

    /**
     * The geocoder is primed first so the pressed point resolves to the given line; the looper
     * clock advances one second between down and up so the long-press timeout elapses.
     */
    private static void longPress(UserLocationByMapActivity map, String answer, float x, float y) {
        AppTestSupport.answerGeocoder(map.geocoder, answer);
        View view = map.findViewById(R.id.map_view);
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aLongPressedPointBecomesTheUsersLocation() throws Exception {
        UserLocationActivity main = Robolectric.setupActivity(UserLocationActivity.class);
        PrefsHelper.setLatLng(main, new LatLng(40.7484, -73.9857));
        // Option 1 of the address dialog opens the map picker; option 2, below, opens the search
        // picker.
        Intent request = chooseLocationOption(main, 1);
        UserLocationByMapActivity map = Robolectric.buildActivity(UserLocationByMapActivity.class, request).setup().get();

        longPress(map, "42 Quillon St", 10, 10);
        waitUntil(() -> map.locationInfo != null);
        Address first = map.locationInfo;
        longPress(map, "118 Larkspur Ave", 300, 300);
        // Compared by identity, so it waits for a new Address object rather than for changed
        // fields.
        waitUntil(() -> map.locationInfo != first);
        assertEquals("118 Larkspur Ave", map.addressView.getText().toString());
        assertEquals("118 Larkspur Ave", map.marker.getSnippet());
        // The second press is lower and further right on screen, so its point lies south and east
        // of the first: smaller latitude, larger longitude.
        assertTrue(first.getLatitude() > map.locationInfo.getLatitude());
        assertTrue(first.getLongitude() < map.locationInfo.getLongitude());

        map.findViewById(R.id.btn_save).performClick();
        // Robolectric does not pass results between separately built activities, so the map's
        // result code and intent are delivered to the main screen directly.
        shadowOf(main).receiveResult(request, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("118 Larkspur Ave", main.addressView.getText().toString());
        // Saved coordinates round-trip exactly through long bits, so a tight tolerance holds.
        assertEquals(map.locationInfo.getLongitude(), PrefsHelper.getLatLng(main).longitude, 1e-9);
    }

    @Test
    public void aPickedSuggestionBecomesTheUsersLocation() throws Exception {
        AppTestSupport.startPlacesService();
        UserLocationActivity main = Robolectric.setupActivity(UserLocationActivity.class);
        Intent request = chooseLocationOption(main, 2);
        UserLocationBySearchActivity search = Robolectric.buildActivity(UserLocationBySearchActivity.class, request)
                .setup().get();

        search.searchField.setText("pizza");
        waitUntil(() -> search.adapter.getItemCount() == 3);
        AppTestSupport.tap(search.findViewById(R.id.recycler_view_suggestions), 1);
        shadowOf(main).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // An unsaved location reads as latitude 0, so a non-zero value shows the pick was stored.
        waitUntil(() -> PrefsHelper.getLatLng(main).latitude != 0);
        assertEquals("77 Orrin Pl, New York, NY 10010", main.addressView.getText().toString());
        assertEquals(40.737772, PrefsHelper.getLatLng(main).latitude, 1e-9);

        search.startTime = 0;
        search.searchField.setText("");
        assertEquals(0, search.adapter.getItemCount());
        search.searchField.setText("pizza");
        // After the field is cleared the list empties at once. The real sleep and the one-second
        // looper advance let any delay, measured by either clock, pass before the test waits for
        // the three suggestions again.
        Thread.sleep(250);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> search.adapter.getItemCount() == 3);
        assertEquals(3, search.adapter.getItemCount());
    }
}
