package com.pelnebex.places.network;

import android.content.Context;
import android.os.AsyncTask;

import com.pelnebex.places.model.RequestConfig;
import com.pelnebex.places.util.Feedback;
import com.pelnebex.places.util.Helpers;

import org.json.JSONException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches config.url and parses the body off the main thread, then hands the result or the
 * failure to the callback on the main thread.
 */
public class ApiRequest extends AsyncTask<RequestConfig, Void, Object> {
    private final Context context;
    private final Parser<?> parser;
    private Callback callback;
    private Exception error;

    public ApiRequest(Context context, Parser<?> parser) {
        this.context = context;
        this.parser = parser;
    }

    public void setCallback(Callback<?> callback) {
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(RequestConfig... configs) {
        RequestConfig config = configs[0];
        HttpURLConnection conn = null;
        try {
            if (!Helpers.isNetworkConnected(context)) {
                throw new IOException("No network connection");
            }
            conn = (HttpURLConnection) new URL(config.url).openConnection();
            conn.setRequestMethod(config.httpMethod.name());
            conn.setUseCaches(config.useCache);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
            return parser.parse(scanner.hasNext() ? scanner.next() : "");
        } catch (IOException | JSONException e) {
            Feedback.logError("ApiRequest", config.requestType + " failed", e);
            error = e;
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object result) {
        if (error != null) {
            callback.onFailure(error);
        } else {
            callback.onResult(result);
        }
    }

    public interface Parser<T> {
        T parse(String json) throws JSONException;
    }

    public interface Callback<T> {
        void onResult(T result);

        void onFailure(Exception error);
    }
}
