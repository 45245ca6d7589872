package com.pelnebex.places.model;

/**
 * NONE when the service gives no opening hours.
 */
public enum OpenStatus {
    OPEN, CLOSED, NONE
}
