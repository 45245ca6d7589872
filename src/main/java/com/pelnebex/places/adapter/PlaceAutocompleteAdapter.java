/*
 * Shows place-name suggestions in a RecyclerView and fetches them from the Places autocomplete web
 * service. The filter from getFilter runs fetchPredictions on Filter's worker thread for each
 * typed text, then replaces items and notifies the adapter. After that, getItemCount and
 * onBindViewHolder show each prediction's description. items stays null until the first results
 * are published, and the list methods treat null as empty.
 */
package com.pelnebex.places.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.pelnebex.places.R;
import com.pelnebex.places.api.ApiUrl;
import com.pelnebex.places.util.Feedback;
import com.pelnebex.places.model.FilterData;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *
 * Creates an Adapter for Google Autocomplete Results
 *
 */
public class PlaceAutocompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private LayoutInflater inflater;
    /**
     * The predictions now on screen. SuggestionFilter.publishResults sets this field directly, and
     * it is null until the first result arrives.
     */
    ArrayList<FilterData> items;

    public PlaceAutocompleteAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Blocking network call, so it must run off the main thread. Returns null when the URL or
     * connection fails, or when the JSON fails before the list is created. Otherwise it returns a
     * list whose entries each keep a prediction's description and reference.
     */
    public static ArrayList<FilterData> fetchPredictions(String input) {

        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();

        try {
            // Create a URL to access the Places API
            StringBuilder sb = new StringBuilder(ApiUrl.AUTOCOMPLETE);
            // The typed text is URL-encoded before it is appended; e.g. "new york" becomes
            // "new+york", which gives ...&input=new+york after the AUTOCOMPLETE base URL.
            sb.append("&input=").append(URLEncoder.encode(input, "utf8"));
            Feedback.logDebug("AutocompleteAdapter", "url: " + sb);
            URL url = new URL(sb.toString());

            // Create a connection to the URL
            conn = (HttpURLConnection) url.openConnection();

            // Put the results into a StringBuilder and read them
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            // Reads the body in chunks of up to 1024 chars and appends only the numRead chars
            // filled by each read.
            char[] buf = new char[1024];
            int numRead;
            while ((numRead = in.read(buf)) != -1) {
                jsonResults.append(buf, 0, numRead);
            }
        } catch (MalformedURLException e) {
            Feedback.logError("AutocompleteAdapter", "Error processing Places API URL", e);
            return null;
        } catch (IOException e) {
            Feedback.logError("AutocompleteAdapter", "Error connecting to Places API", e);
            return null;
        } finally {
            // The connection is released on every path, including the early null returns above.
            if (conn != null) conn.disconnect();
        }

        // Items parsed before a JSON error are still returned
        ArrayList<FilterData> resultList = null;
        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObject = new JSONObject(jsonResults.toString());
            // getJSONArray throws when the "predictions" key is absent, so resultList is still
            // null and null is returned.
            JSONArray predsJsonArray = jsonObject.getJSONArray("predictions");

            // Extract the Place descriptions from the results
            resultList = new ArrayList(predsJsonArray.length());
            FilterData data;
            JSONObject obj;
            for (int i = 0; i < predsJsonArray.length(); i++) {
                data = new FilterData();
                obj = predsJsonArray.getJSONObject(i);
                data.setDescription(obj.getString("description"));
                data.setReference(obj.getString("reference"));
                resultList.add(data);
            }
        } catch (JSONException e) {
            Feedback.logError("AutocompleteAdapter", "Cannot process JSON results", e);
        }

        return resultList;
    }

    /**
     * Requires items to be set and position to be within its range.
     */
    public FilterData getItem(int position) {
        return items.get(position);
    }

    public void clear() {
        // Does nothing while no results have been published; otherwise it empties the same list
        // instance the filter stored.
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        // A new filter is made on every call, and each one writes into this adapter's items.
        return new SuggestionFilter(this);
    }

    @Override
    public int getItemCount() {
        if (items != null) return items.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is typed on the base RecyclerView.ViewHolder, so the inner type is checked
        // before the cast.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.suggestionText.setText(getItem(position).getDescription());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_list_item_suggestion, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView suggestionText;

        public ViewHolder(View view) {
            super(view);
            suggestionText = view.findViewById(R.id.textview_list_item);
        }
    }
}
