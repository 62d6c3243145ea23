/*
 * Gson model of one event photo; FullScreenImageFragment loads urlPhoto into its pages and shows
 * title as the caption, or an empty caption when title is null.
 */
package com.almevik.connectevent.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An event photo; created_at is in seconds.
 */
public class PhotoItem {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url_photo")
    @Expose
    private String urlPhoto;
    @SerializedName("created_at")
    @Expose
    private long createdAt;

    public String getTitle() {
        return title;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
