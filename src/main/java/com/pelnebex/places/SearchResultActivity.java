/*
 * Lists places near the saved user location. onCreate reads the keyword, radius and type extras,
 * titles the screen, prepares the RecyclerView and sends a GET search whose response goes to
 * SearchResponseListener. sortByDistance later computes each result's distance, sorts the list
 * with DistanceComparator and installs a new adapter. results, adapter, selectedPosition and
 * several views are package-visible so the listener classes here share them.
 */
package com.pelnebex.places;

import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.pelnebex.places.adapter.PlaceResultsAdapter;
import com.pelnebex.places.api.ApiUrl;
import com.pelnebex.places.api.HttpMethod;
import com.pelnebex.places.listener.RecyclerTouchListener;
import com.pelnebex.places.network.ApiRequest;
import com.pelnebex.places.parser.SearchResponseParser;
import com.pelnebex.places.model.NearbyPlace;
import com.pelnebex.places.model.RequestConfig;
import com.pelnebex.places.util.AppInfo;
import com.pelnebex.places.util.Feedback;
import com.pelnebex.places.util.PrefsHelper;
import com.pelnebex.places.util.RequestType;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SearchResultActivity extends BaseActivity {
    LinearLayout resultContainer;
    ProgressBar progressBar;
    TextView noDataView;
    private RecyclerView resultList;
    TextView creditsView;
    private String keyword = "";
    private String placeType = "";
    /**
     * Must be filled before sortByDistance runs, which sorts this same list in place.
     */
    List<NearbyPlace> results;
    /**
     * Zero or less means no radius is sent, and fetchResults asks for distance ranking instead.
     */
    private int radius = 0;
    /**
     * Starts at -1, which no adapter position takes.
     */
    int selectedPosition = -1;
    PlaceResultsAdapter adapter;

    /**
     * Because results are sorted in place, item indexes change, and a new adapter replaces the old
     * one each time.
     */
    final void sortByDistance() {
        LatLng userLatLng = PrefsHelper.getLatLng(activity);

        for (int i = 0; i < results.size(); i++) {
            NearbyPlace place = results.get(i);

            // distanceBetween writes metres into place.distanceResults[0], so distanceResults must be
            // a non-null float array with at least one element; every entry is filled before sorting.
            Location.distanceBetween(userLatLng.latitude, userLatLng.longitude, place.latitude, place.longitude, place.distanceResults);
        }

        Collections.sort(results, new DistanceComparator(this));
        adapter = new PlaceResultsAdapter(activity, results);
        resultList.setAdapter(adapter);
    }

    /**
     * For example, type "Restaurant" with keyword "pizza" gives "Restaurant: pizza". Type alone
     * gives "Restaurant", keyword alone gives "pizza", and neither gives "".
     */
    private String buildTitle() {
        if (placeType.isEmpty()) {
            if (!keyword.isEmpty()) {
                return keyword;
            }

            return "";
        } else {
            if (keyword.isEmpty()) {
                return placeType;
            }

            return String.format("%s: %s", placeType, keyword);
        }
    }

    private void findViews() {
        resultContainer = findViewById(R.id.linear_layout_result_container);
        progressBar = findViewById(R.id.progressBar);
        noDataView = findViewById(R.id.tvNoData);
        resultList = findViewById(R.id.recycler_view_search_result);
        creditsView = findViewById(R.id.tvCredits);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        resultList.setLayoutManager(layoutManager);
        resultList.setHasFixedSize(true);
        resultList.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Each extra is read only if present, so absent ones keep the defaults "" and 0.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();

        if (getIntent().hasExtra("extra_keyword")) {
            keyword = extras.getString("extra_keyword");
        }

        if (getIntent().hasExtra("extra_radius")) {
            radius = extras.getInt("extra_radius");
        }

        if (getIntent().hasExtra("extra_type")) {
            placeType = extras.getString("extra_type");
        }

        if (keyword.isEmpty() && placeType.isEmpty()) {
            Feedback.showToast(activity, getString(R.string.msg_search_keyword_not_found));
            // finish() does not stop onCreate, so the title, views and the search request after
            // this call still run.
            finish();
        }
    }

    private void setupTouchListener() {
        RecyclerTouchListener touchListener = new RecyclerTouchListener(activity, resultList, new
                SearchResultItemListener(this));
        resultList.addOnItemTouchListener(touchListener);
    }

    private void fetchResults() {
        LatLng userLocation = PrefsHelper.getLatLng(activity);
        // Coordinates are joined with a comma after ApiUrl.SEARCH, which must already contain a
        // query string for the '&' to fit.
        String url = ApiUrl.SEARCH + "&location=" + userLocation.latitude + "," + userLocation.longitude;

        // For example, "fish & chips" becomes "fish+&+chips" and is encoded to "fish+%26+chips",
        // with the '+' kept as allowed.
        if (!keyword.isEmpty()) {
            // spaces become '+', every other reserved character is percent-encoded
            url = url + "&keyword=" + Uri.encode(keyword.replaceAll(" ", "+"), "+");
        }

        // For example, "Gas Station" is sent as "gas_station".
        if (!placeType.isEmpty()) {
            url = url + "&types=" + placeType.toLowerCase(Locale.US).replaceAll(" ", "_");
        }

        // radius 1500 adds "&radius=1500", and 0 adds "&rankby=distance" with no radius.
        if (radius > 0) {
            url = url + "&radius=" + radius;
        } else {
            url = url + "&rankby=distance";
        }

        Feedback.logDebug("SearchResultActivity", "url: " + url);
        RequestConfig config = new RequestConfig(RequestType.SEARCH_LOCATION, HttpMethod.GET);
        config.useCache = false;
        config.url = url;
        ApiRequest request = new ApiRequest(activity, new SearchResponseParser());
        request.setCallback(new SearchResponseListener(this));
        request.execute(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        initToolbar(true);
        applyElevation(toolbar);
        loadAdView();
        findInfoBarViews();
        // readIntentExtras must precede buildTitle and fetchResults, which read its fields.
        // findViews must precede setupTouchListener, which attaches to resultList.
        readIntentExtras();
        setTitle(String.format(getString(R.string.title_searched_for), buildTitle()));
        findViews();
        setupTouchListener();
        fetchResults();
        AppInfo.trackEvent(activity, "Result List");
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkConnectivity();
    }
}
