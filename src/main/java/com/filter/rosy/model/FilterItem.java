package com.filter.rosy.model;

import com.filter.rosy.gpu.effect.FilterType;

/**
 * One effect of the Effects tab: its filter type and the name its thumbnail is fetched under.
 */
public class FilterItem {
    private final FilterType filterType;
    private String name;

    public FilterItem(FilterType filterType) {
        this.filterType = filterType;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the name given to setName, or null before it has been set.
     */
    public String getThumbPath() {
        return name;
    }
}
