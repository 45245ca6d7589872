/*
 * Shows the details of one place. onCreate reads the place id from the intent extras, starts a GET
 * request to the detail endpoint whose result goes to DetailResponseListener, and then binds the
 * layout views in findViews. populateViews fills the name, phones, website, address and weekly
 * hours from the place field, builds navigateUrl and wires the Google, navigate and call buttons.
 * The options menu adds the place to contacts or shares it, but only once place is non-null.
 * place, navigateUrl and the package-visible views are shared with the listener classes of this
 * package.
 */
package com.pelnebex.places;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.CardView;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.pelnebex.places.api.ApiUrl;
import com.pelnebex.places.api.HttpMethod;
import com.pelnebex.places.network.ApiRequest;
import com.pelnebex.places.parser.DetailResponseParser;
import com.pelnebex.places.model.Place;
import com.pelnebex.places.model.RequestConfig;
import com.pelnebex.places.util.AppInfo;
import com.pelnebex.places.util.Feedback;
import com.pelnebex.places.util.Helpers;
import com.pelnebex.places.util.PrefsHelper;
import com.pelnebex.places.util.RequestType;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PlaceDetailActivity extends BaseActivity {
    /**
     * noDataView, progressBar, scrollView and creditsView are package-visible, unlike most views
     * here, so other classes in this package can reach them.
     */
    TextView noDataView;
    ProgressBar progressBar;
    ScrollView scrollView;
    private TextView nameView;
    private TextView phoneView;
    private TextView internationalPhoneView;
    private TextView websiteView;
    private TextView addressView;
    TextView creditsView;
    private TextView openNowView;
    private LinearLayout weekdayContainer;
    /**
     * Rows 0 to 6 follow the layoutWeekday0 to layoutWeekday6 ids, and row i shows entry i of
     * weekdayText; the name and time arrays use the same index.
     */
    private LinearLayout[] weekdayLayouts = new LinearLayout[7];
    private TextView[] weekdayNameViews = new TextView[7];
    private TextView[] weekdayTimeViews = new TextView[7];
    private CardView weekdayCard;
    private Button googleButton;
    private Button navigateButton;
    private Button callButton;
    /**
     * Null until a detail result is stored; onOptionsItemSelected checks this to refuse menu
     * actions while loading.
     */
    Place place;
    /**
     * Maps directions link from the saved user location to the place; it is assigned only in
     * populateViews and appended verbatim to shared text.
     */
    String navigateUrl;

    private void fetchDetail(final String placeId) {
        // The id follows ApiUrl.DETAIL with a leading '&', so that constant must already carry a
        // query string.
        String url = ApiUrl.DETAIL + "&placeid=" + placeId;
        Feedback.logDebug("PlaceDetailActivity", "detail url: " + url);
        RequestConfig config = new RequestConfig(RequestType.FETCH_DETAIL, HttpMethod.GET);
        config.useCache = false;
        config.url = url;
        ApiRequest request = new ApiRequest(activity, new DetailResponseParser());
        request.setCallback(new DetailResponseListener(this));
        request.execute(config);
    }

    private void logEvent(String category, String action, String label) {
        AppInfo.trackEventDetailed(activity, "Detail Info", category, action, label);
    }

    /**
     * Splits Opening hours/weekday info.
     *
     * @param text text send by api
     * @return array
     */
    private String[] splitDayHours(String text) {
        // Returns null for null input, but populateViews reads info[0] directly, so weekdayText
        // entries are expected to be non-null.
        if (text == null) {
            return null;
        }

        // Splits at the first colon only, so "Monday: 9:00 AM – 5:00 PM" gives "Monday" and "9:00
        // AM – 5:00 PM". Text with no colon makes indexOf return -1, and substring(0, -1) throws.
        int index = text.indexOf(":");
        String day = text.substring(0, index);
        String time = text.substring(index + 1);

        day = day.trim();
        time = time.trim();

        // replace comma with new line
        time = time.replaceAll(",", "\n");
        return new String[] { day, time };
    }

    private void addToContacts() {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        String name = place.name;
        // Capitalises only the first letter, e.g. "CITY CAFE" becomes "City cafe"; an empty name
        // throws on substring(0, 1).
        name = name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1).toLowerCase(Locale.US);
        String phone = "";

        // The international number is preferred, and the local one is used only when it is empty.
        if (place.internationalPhone.isEmpty()) {
            phone = place.phone;
        } else {
            phone = place.internationalPhone;
        }

        // indexOf(": ") + 1 is 0 when there is no ": " prefix, so the whole number is kept. For
        // example, "Tel: 12 34-56" becomes " 12 34-56", then "1234-56" once spaces go, is
        // unchanged by the second cut, and ends as "123456".
        phone = phone.substring(phone.indexOf(": ") + 1);
        phone = phone.replaceAll(" ", "");
        phone = phone.substring(phone.indexOf(": ") + 1);
        phone = phone.replaceAll("-", "");
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        // The postal extra is read back from the tvAddress view, which populateViews filled from
        // place.address.
        intent.putExtra(ContactsContract.Intents.Insert.POSTAL, ((TextView) findViewById(R.id.tvAddress)).getText());
        intent.putExtra(ContactsContract.Intents.Insert.NOTES, "Saved by : Places\nDownload from Google Playstore: " +
                "download.example/app");
        startActivityForResult(intent, 100);
    }

    /**
     * Needs place set and findViews already run, because every view field and place are
     * dereferenced without null checks.
     */
    final void populateViews() {
        nameView.setText(place.name);
        Helpers.setTextOrHideIfEmpty(internationalPhoneView, place.internationalPhone);

        // Only one phone view stays visible, and the local number appears only when there is no
        // international one.
        if (place.internationalPhone.isEmpty()) {
            Helpers.setTextOrHideIfEmpty(phoneView, place.phone);
        } else {
            phoneView.setVisibility(View.GONE);
        }

        Helpers.setTextOrHideIfEmpty(websiteView, place.website);
        Helpers.setTextOrHideIfEmpty(addressView, place.address);

        // Opening hours
        final Place.OpeningHour openingHours = place.openingHours;

        // This field may not be available, so check for null
        if (openingHours != null && openingHours.weekdayText != null) {
            // The default text covers openNow being false.
            String openNowText = "Closed for the day";

            if (openingHours.openNow) {
                openNowText = "Open Now";
            }

            // R.string.label_opening_hours is used as a format string, with the open or closed
            // text substituted.
            openNowText = String.format(getString(R.string.label_opening_hours), openNowText);
            Helpers.setTextOrHideIfEmpty(openNowView, openNowText);

            List<String> weekdayTexts = place.openingHours.weekdayText;
            // This is today's weekday name in the device locale, compared case-insensitively with
            // the API's day text. A highlight happens only when both are in the same language,
            // e.g. "monday" matches "Monday".
            String todayString = Calendar.getInstance(Locale.getDefault()).getDisplayName(Calendar.DAY_OF_WEEK, Calendar
                    .LONG, Locale.getDefault());

            // Reads exactly seven entries by index, so weekdayText must hold at least seven, or
            // get(i) throws.
            for (int i = 0; i < 7; i++) {
                String[] info = splitDayHours(weekdayTexts.get(i));

                if (todayString.equalsIgnoreCase(info[0])) {
                    // Only today's row is recoloured; the other rows keep their layout colours.
                    weekdayLayouts[i].setBackgroundColor(getResources().getColor(R.color.primary_light));
                    weekdayNameViews[i].setTextColor(getResources().getColor(android.R.color.white));
                    weekdayTimeViews[i].setTextColor(getResources().getColor(android.R.color.white));
                }

                Helpers.setTextOrHideIfEmpty(weekdayNameViews[i], info[0]);
                Helpers.setTextOrHideIfEmpty(weekdayTimeViews[i], info[1]);
            }
        } else {
            // With no hours, both the row container and its card are hidden, and openNowView is
            // given empty text.
            weekdayContainer.setVisibility(View.GONE);
            weekdayCard.setVisibility(View.GONE);
            Helpers.setTextOrHideIfEmpty(openNowView, "");
        }

        // Make website clickable
        Linkify.addLinks(websiteView, Linkify.ALL);

        // Set on click listeners
        LatLng userLatLng = PrefsHelper.getLatLng(activity);

        // Google Button click listener
        googleButton.setOnClickListener(new GooglePlusClickListener(this));

        // Navigate button click listener
        navigateUrl = "http://maps.google.com/maps?saddr=" + userLatLng.latitude + "," + userLatLng.longitude + "&daddr=" + place
                .latitude + "," + place.longitude;
        // navigateUrl is built just above from the saved user location and the place. For example,
        // user 12.5,77.6 and place 12.9,77.7 give saddr=12.5,77.6&daddr=12.9,77.7.
        navigateButton.setOnClickListener(new NavigationClickListener(this));

        // Call button click listener
        if (place.phone.isEmpty() && place.internationalPhone.isEmpty()) {
            // The call button is hidden only when both numbers are empty.
            callButton.setVisibility(View.GONE);
        } else {
            callButton.setOnClickListener(new DialClickListener(this));
        }
    }

    /**
     * Each weekday row is looked up by its own id before its children, and the text views inside
     * are found within that row.
     */
    private void findViews() {
        progressBar = findViewById(R.id.progressBar);
        scrollView = findViewById(R.id.scrollViewContainer);
        nameView = findViewById(R.id.tvName);
        phoneView = findViewById(R.id.tvPhoneNumber);
        internationalPhoneView = findViewById(R.id.tvInternationalPhoneNumber);
        websiteView = findViewById(R.id.tvWebsite);
        addressView = findViewById(R.id.tvAddress);
        googleButton = findViewById(R.id.imageviewGoogle);
        navigateButton = findViewById(R.id.imageViewNavigate);
        callButton = findViewById(R.id.imageViewCall);
        openNowView = findViewById(R.id.tvOpenNow);
        weekdayContainer = findViewById(R.id.linear_layout_weekday_text_container);
        weekdayCard = findViewById(R.id.cardViewWeekdayContainer);
        weekdayLayouts[0] = findViewById(R.id.layoutWeekday0);
        weekdayLayouts[1] = findViewById(R.id.layoutWeekday1);
        weekdayLayouts[2] = findViewById(R.id.layoutWeekday2);
        weekdayLayouts[3] = findViewById(R.id.layoutWeekday3);
        weekdayLayouts[4] = findViewById(R.id.layoutWeekday4);
        weekdayLayouts[5] = findViewById(R.id.layoutWeekday5);
        weekdayLayouts[6] = findViewById(R.id.layoutWeekday6);

        for (int i = 0; i < 7; i++) {
            // Every row layout reuses the ids tvWeekday and tvOpenTime, so the search is scoped to
            // weekdayLayouts[i] to get that row's views.
            weekdayNameViews[i] = weekdayLayouts[i].findViewById(R.id.tvWeekday);
            weekdayTimeViews[i] = weekdayLayouts[i].findViewById(R.id.tvOpenTime);
        }

        creditsView = findViewById(R.id.tvCredits);
        noDataView = findViewById(R.id.tvNoData);
    }

    /**
     * Builds a plain-text summary separated by blank lines and offers it through the share
     * chooser. navigateUrl is appended as it stands, so it reads "null" if populateViews has not
     * run.
     */
    private void shareInfo() {
        String subject = "[Place Detail] " + place.name;

        StringBuilder builder = new StringBuilder();
        builder.append(place.name).append('\n').append('\n');
        // A phone line is always written, and it is empty when the place has no number at all.
        builder.append(place.internationalPhone.isEmpty() ? place.phone : place.internationalPhone).append('\n')
                .append('\n');

        if (!place.website.isEmpty()) {
            builder.append(place.website).append('\n').append('\n');
        }

        builder.append(place.description).append('\n').append('\n');
        builder.append(place.address).append('\n').append('\n');

        // Closed
        if (place.permanentlyClosed) {
            // A permanently closed place skips the open state and the weekday list entirely.
            builder.append("This place is permanently closed");
        } else if (place.openingHours != null) {
            String openText = "Closed for the day";

            if (place.openingHours.openNow) {
                openText = "Open Now";
            }

            builder.append(openText).append('\n').append('\n');

            // Weekday info
            if (place.openingHours.weekdayText != null && !place.openingHours.weekdayText.isEmpty()) {
                for (String text : place.openingHours.weekdayText) {
                    builder.append(text).append('\n');
                }
            }
        }

        // Footer
        builder.append('\n').append('\n').append(navigateUrl).append('\n').append('\n');
        builder.append("Shared by : Places").append('\n').append('\n');
        builder.append("Download from Google Playstore: download.example/app").append('\n');
        builder.append(getString(R.string.info_disclaimer));

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // createChooser makes the system show an app picker each time instead of using a default
        // share target.
        startActivity(Intent.createChooser(sendIntent, "Share \"Places Info\""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_detail);
        initToolbar(true);
        applyElevation(toolbar);
        loadAdView();
        findInfoBarViews();
        Bundle extras = getIntent().getExtras();

        // The title is set from the extras only when a name was passed; otherwise the activity
        // keeps its default title.
        if (extras.containsKey("extra_place_name")) {
            setTitle(extras.getString("extra_place_name"));
        }

        if (extras.containsKey("extra_place_id")) {
            fetchDetail(extras.getString("extra_place_id"));
        } else {
            Feedback.showToast(activity, "Unable to load detail for this place");
            // finish() does not end onCreate, so findViews and the tracking call below still run
            // before the activity closes.
            finish();
        }

        // Runs after fetchDetail has only started the request, so the view fields are assigned
        // before anything can populate them.
        findViews();
        AppInfo.trackEvent(activity, "Detail Info");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.place_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Check place is loaded
        if (place == null && item.getItemId() != android.R.id.home) {
            // Returning true consumes the item while the detail is still loading; Up still leaves.
            Feedback.showToast(activity, "Wait!! Loading details...");
            return true;
        }

        // From here on, place is non-null unless the item is Up, which falls through to super.
        switch (item.getItemId()) {
            case R.id.action_add_to_contact:
                logEvent("cat_option", "act_add_to_contact", "lbl_add_to_contact_" + place.name);
                addToContacts();
                return true;

            case R.id.action_share:
                logEvent("cat_option", "act_share_info", "lbl_share_info_" + place.name);
                shareInfo();
                return true;
        }

        // Up and any unlisted items go to the base class handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkConnectivity();
    }
}
