package com.pelnebex.places;

import com.pelnebex.places.model.NearbyPlace;

import java.util.Comparator;

/**
 * Nearest first, by the distances that sortByDistance filled.
 *
 */
class DistanceComparator implements Comparator<NearbyPlace> {
    final SearchResultActivity searchResultActivity;

    DistanceComparator(SearchResultActivity searchResultActivity) {
        this.searchResultActivity = searchResultActivity;
    }

    @Override
    public int compare(NearbyPlace first, NearbyPlace second) {
        return Float.compare(first.distanceResults[0], second.distanceResults[0]);
    }
}
