package com.pelnebex.places.api;

public enum HttpMethod {
    GET
}
