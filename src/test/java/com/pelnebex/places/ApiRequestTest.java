/*
 * Checks the request failure paths through the callback, and the nearby search parser directly on
 * hand-built JSON. The failure checks share one field that the callback fills; each fetch resets
 * it and pumps the main looper until it is set.
 */
package com.pelnebex.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.pelnebex.places.api.ApiUrl;
import com.pelnebex.places.api.HttpMethod;
import com.pelnebex.places.model.NearbyPlace;
import com.pelnebex.places.model.Place;
import com.pelnebex.places.model.RequestConfig;
import com.pelnebex.places.network.ApiRequest;
import com.pelnebex.places.parser.DetailResponseParser;
import com.pelnebex.places.parser.SearchResponseParser;
import com.pelnebex.places.util.RequestType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private Exception failure;

    /**
     * Only failures are recorded, so a fetch that succeeds waits out the whole waitUntil limit and
     * leaves failure null.
     */
    private void fetch(String url) throws InterruptedException {
        RequestConfig config = new RequestConfig(RequestType.FETCH_DETAIL, HttpMethod.GET);
        config.url = url;
        ApiRequest request = new ApiRequest(RuntimeEnvironment.getApplication(), new DetailResponseParser());
        request.setCallback(new ApiRequest.Callback<Place>() {
            @Override
            public void onResult(Place place) {
            }

            @Override
            public void onFailure(Exception error) {
                failure = error;
            }
        });
        // Cleared before each execute, or the previous call's error would end the wait at once.
        failure = null;
        request.execute(config);
        AppTestSupport.waitUntil(() -> failure != null);
    }

    @Test
    public void aClosedPortAnErrorStatusAndNoNetworkAreFailures() throws Exception {
        AppTestSupport.startPlacesService();
        // Nothing listens on port 1 of the loopback interface, so the connection fails with some
        // exception whose text is not checked.
        fetch("http://127.0.0.1:1/details/json");
        assertNotNull(failure);
        // Changing the path keeps the local server's host and query but asks for a path it answers
        // with 404, which surfaces as the message HTTP 404.
        fetch(ApiUrl.DETAIL.replace("/details/", "/none/"));
        assertEquals("HTTP 404", failure.getMessage());

        Context context = RuntimeEnvironment.getApplication();
        // With the active network cleared, the request fails with the no-network message.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        fetch(ApiUrl.DETAIL + "&placeid=pid-corvallo-pizza");
        assertEquals("No network connection", failure.getMessage());
    }

    @Test
    public void nearbyResultsMapPriceAndOpenStatusAndDefaultAbsentFields() throws Exception {
        // Each result needs geometry.location or the parser throws, so both results carry this
        // fragment.
        String at = "\"geometry\":{\"location\":{\"lat\":1,\"lng\":2}}";
        List<NearbyPlace> places = new SearchResponseParser().parse("{\"status\":\"OK\",\"results\":[{" + at
                + ",\"price_level\":0,\"opening_hours\":{\"open_now\":false}},{" + at + "}]}");
        assertEquals("FREE CLOSED", places.get(0).priceLevel + " " + places.get(0).openStatus);
        // The second result has no rating, name or vicinity; all three become empty strings,
        // leaving only the trailing space.
        assertEquals("NA NONE ", places.get(1).priceLevel + " " + places.get(1).openStatus + " " + places.get(1).rating
                + places.get(1).name + places.get(1).vicinity);
        assertEquals(0, new SearchResponseParser().parse("{\"status\":\"ZERO_RESULTS\"}").size());
    }
}
