/*
 * Gson model of the unread count; total stays 0 when the JSON lacks the key.
 */
package com.almevik.connectevent.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The number of unread notifications.
 */
public class NotificationCount {
    @SerializedName("total")
    @Expose
    private long total;

    public long getTotal() {
        return total;
    }
}
