package com.pelnebex.places.model;

import java.io.Serializable;

/**
 * One autocomplete suggestion; the reference fetches its details.
 */
public class FilterData implements Serializable {
    private String description;
    private String reference;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
