package com.pelnebex.places.model;

import com.pelnebex.places.api.HttpMethod;
import com.pelnebex.places.util.RequestType;

public class RequestConfig {
    public final RequestType requestType;
    public final HttpMethod httpMethod;
    public String url;
    public boolean useCache;

    public RequestConfig(RequestType requestType, HttpMethod httpMethod) {
        this.requestType = requestType;
        this.httpMethod = httpMethod;
    }
}
