/*
 * Launches the search result screen with a keyword and a category after saving a user location,
 * and waits for the progress bar to go. It checks row order and contents, and that tapping a row
 * toggles its action panel with only one panel open at a time. It also covers the no-match and
 * empty-search cases.
 */
package com.pelnebex.places;

import static com.pelnebex.places.AppTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.pelnebex.places.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    private static SearchResultActivity search(String keyword, String type) throws Exception {
        AppTestSupport.startPlacesService();
        // Saved before launch, as the rows show distances such as 0.2 miles.
        PrefsHelper.setLatLng(RuntimeEnvironment.getApplication(), new LatLng(40.7484, -73.9857));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("extra_keyword", keyword).putExtra("extra_type", type);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        AppTestSupport.waitUntil(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    private static String text(RecyclerView list, int row, int id) {
        // getChildAt counts attached rows, which match adapter positions only while the list is
        // unscrolled.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsNearestFirstAndARowOpensItsDetail() throws Exception {
        RecyclerView list = search("pizza", "").findViewById(R.id.recycler_view_search_result);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Corvallo Pizza Kitchen", text(list, 0, R.id.tv_name));
        // Distance is in miles, the default unit, and four row fields are joined in one assertion.
        assertEquals("0.2 miles Open now 4.5 $$", text(list, 0, R.id.tv_distance) + " " + text(list, 0,
                R.id.tv_open_status) + " " + text(list, 0, R.id.tv_rating) + " " + text(list, 0, R.id.tv_pricing));
        assertEquals("Dunmarrow Pizza", text(list, 1, R.id.tv_name));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_rating).getVisibility());

        tap(list, 0);
        tap(list, 1);
        // Tapping row 1 after row 0 closes row 0's panel and opens row 1's.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.relative_layout_action).getVisibility());
        View actions = list.getChildAt(1).findViewById(R.id.relative_layout_action);
        assertEquals(View.VISIBLE, actions.getVisibility());
        actions.findViewById(R.id.button_more_detail).performClick();
        // Read from the application shadow, which records activities started from any context.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("pid-dunmarrow-pizza", detail.getStringExtra("extra_place_id"));
        assertEquals("Dunmarrow Pizza", detail.getStringExtra("extra_place_name"));
        // A second tap on the open row closes it.
        tap(list, 1);
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.relative_layout_action).getVisibility());
    }

    @Test
    public void noMatchShowsNoDataAndAnEmptySearchFinishes() throws Exception {
        // A keyword and category that match nothing show the no-data view.
        assertEquals(View.VISIBLE, search("sushi", "Gas Station").noDataView.getVisibility());
        // With neither keyword nor category, the screen finishes at once with a toast.
        assertTrue(search("", "").isFinishing());
        assertEquals("Enter a keyword or choose a category", ShadowToast.getTextOfLatestToast());
    }
}
