package com.pelnebex.places.model;

import java.util.List;

/**
 * A place's details. Text fields are "" when the service leaves them out; openingHours is null.
 */
public class Place {
    public String name;
    public String phone;
    public String internationalPhone;
    public String website;
    public String address;
    public String description;
    public double latitude;
    public double longitude;
    public String url;
    public boolean permanentlyClosed;
    public OpeningHour openingHours;

    public static class OpeningHour {
        public boolean openNow;
        // One "Day: hours" entry a day, Monday first; null when the service gives none.
        public List<String> weekdayText;
    }
}
