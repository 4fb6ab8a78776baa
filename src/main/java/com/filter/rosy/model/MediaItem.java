package com.filter.rosy.model;

/**
 * One image row of the MediaStore. Items of the same bucket are equal, so the gallery keeps one
 * cell per album: the first (newest) image of each bucket.
 */
public class MediaItem {
    final int bucketId;
    public final String name;
    public final String path;

    public MediaItem(int bucketId, String name, String path) {
        this.bucketId = bucketId;
        this.name = name;
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        // Only bucketId counts, so name and path never affect deduplication.
        return other instanceof MediaItem && ((MediaItem) other).bucketId == bucketId;
    }

    @Override
    public int hashCode() {
        // Matches equals: items of the same bucket always hash alike.
        return bucketId;
    }
}
