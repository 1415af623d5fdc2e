/*
 * Exposes each entry's FilterType; FilterState holds FILTERED as its only value.
 */
package info;

import app.image.filter.FilterType;

/**
 * An entry of the filter bar.
 */
public interface FilterInfo {

    enum FilterState {
        FILTERED
    }

    FilterType getType();
}
