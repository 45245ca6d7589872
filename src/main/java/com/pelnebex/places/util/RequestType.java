/*
 * The two request kinds a request config can be built for.
 */
package com.pelnebex.places.util;

public enum RequestType {
    FETCH_DETAIL, SEARCH_LOCATION
}
