/*
 * Gson model of one notification; unlike the other models it has a setter, so isRead can be
 * changed after parsing.
 */
package com.almevik.connectevent.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A notification; created_at is in seconds and is_read is 0 while unread.
 */
public class NotificationItem {
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * Primitive, so a missing created_at parses as 0.
     */
    @SerializedName("created_at")
    @Expose
    private long created_at;
    @SerializedName("is_read")
    @Expose
    private int isRead;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * Changes only this in-memory object; nothing here sends the new value to the server.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
