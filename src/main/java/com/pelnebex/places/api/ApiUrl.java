package com.pelnebex.places.api;

/**
 * Places web service endpoints. Each ends with the key parameter, so callers append "&...". The
 * base URL and key are read from the system properties places.api.url and places.api.key.
 */
public final class ApiUrl {
    private static final String BASE = System.getProperty("places.api.url", "https://maps.googleapis.com/maps/api/place");
    private static final String KEY = "/json?key=" + System.getProperty("places.api.key", "");

    public static final String DETAIL = BASE + "/details" + KEY;
    public static final String SEARCH = BASE + "/nearbysearch" + KEY;
    public static final String AUTOCOMPLETE = BASE + "/autocomplete" + KEY;
}
