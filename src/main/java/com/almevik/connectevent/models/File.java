/*
 * Gson model of one document file, read only through its getters once Gson has filled it.
 */
package com.almevik.connectevent.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A document file; created_at is in seconds.
 */
public class File {
    @SerializedName("ten_file")
    @Expose
    private String tenFile;
    @SerializedName("author")
    @Expose
    private String author;
    /**
     * A primitive long, so a missing created_at parses as 0 rather than null; being seconds,
     * 1700000000 here is 1700000000000 in milliseconds.
     */
    @SerializedName("created_at")
    @Expose
    private long createdAt;
    @SerializedName("link_file")
    @Expose
    private String linkFile;

    public String getTenFile() {
        return tenFile;
    }

    public String getAuthor() {
        return author;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getLinkFile() {
        return linkFile;
    }
}
