/*
 * Opens the place detail screen for place ids served by the local server, then checks what it
 * shows and the intents its buttons and menu start. The helper only creates the activity, so each
 * test picks its own lifecycle steps. waitUntil then spins until the asynchronous detail request
 * has filled place.
 */
package com.pelnebex.places;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaceDetailActivityTest {

    private static ActivityController<PlaceDetailActivity> detail(String placeId) throws Exception {
        AppTestSupport.startPlacesService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceDetailActivity.class)
                .putExtra("extra_place_id", placeId);
        return Robolectric.buildActivity(PlaceDetailActivity.class, intent).create();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePlaceAndStartsItsActions() throws Exception {
        ActivityController<PlaceDetailActivity> controller = detail("pid-corvallo-pizza");
        PlaceDetailActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // Sharing before the details arrive shows a waiting toast instead of starting anything.
        shadow.clickMenuItem(R.id.action_share);
        assertEquals("Wait!! Loading details...", ShadowToast.getTextOfLatestToast());
        controller.start().resume().visible();
        AppTestSupport.waitUntil(() -> activity.place != null);

        View screen = activity.findViewById(R.id.scrollViewContainer);
        // One assertion joins name, international phone and address with spaces, so a mismatch
        // shows all three.
        assertEquals("Corvallo Pizza Kitchen +1 212-555-0101 118 Larkspur Ave, New York, NY 10016", text(screen,
                R.id.tvName) + " " + text(screen, R.id.tvInternationalPhoneNumber) + " " + text(screen, R.id.tvAddress));
        // The local phone view is expected hidden for this place while the international one
        // shows.
        assertEquals(View.GONE, screen.findViewById(R.id.tvPhoneNumber).getVisibility());
        View friday = activity.findViewById(R.id.layoutWeekday4);
        // The row at index 4 is Friday; its hours text keeps the line break and leading space of a
        // split day.
        assertEquals("Friday 11:00 AM – 2:00 PM\n 5:00 – 10:00 PM", text(friday, R.id.tvWeekday) + " "
                + text(friday, R.id.tvOpenTime));

        shadow.clickMenuItem(R.id.action_share);
        // Share goes through a chooser, so the real send intent sits inside EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Corvallo Pizza Kitchen\n\n+1 212-555-0101"));
        shadow.clickMenuItem(R.id.action_add_to_contact);
        // The contact insert carries the international number with its spaces and dash dropped.
        assertEquals("+12125550101", shadow.getNextStartedActivity().getStringExtra(ContactsContract.Intents.Insert
                .PHONE));
        activity.findViewById(R.id.imageViewCall).performClick();
        assertEquals("+1 212-555-0101", shadow.getNextStartedActivity().getData().getSchemeSpecificPart());
        activity.findViewById(R.id.imageviewGoogle).performClick();
        assertEquals("https://maps.example/?cid=1001", shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.imageViewNavigate).performClick();
        // The navigate button is checked against the URL the activity built itself.
        assertEquals(activity.navigateUrl, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void hidesWhatThePlaceLacksAndReportsAnUnknownPlace() throws Exception {
        PlaceDetailActivity activity = detail("pid-dunmarrow-pizza").visible().get();
        AppTestSupport.waitUntil(() -> activity.place != null);
        // This place is expected to show no call button and no hours card.
        assertEquals(View.GONE, activity.findViewById(R.id.imageViewCall).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cardViewWeekdayContainer).getVisibility());

        // An id the server does not know ends in the no-data view; the view is read once, then
        // polled for visibility.
        TextView noData = detail("pid-none").get().noDataView;
        AppTestSupport.waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noData.getVisibility());
    }
}
