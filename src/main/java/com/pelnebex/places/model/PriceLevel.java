package com.pelnebex.places.model;

/**
 * NA when the service gives no price_level; the others follow its values 0 to 4.
 */
public enum PriceLevel {
    NA, FREE, INEXPENSIVE, MODERATE, EXPENSIVE, VERY_EXPENSIVE
}
