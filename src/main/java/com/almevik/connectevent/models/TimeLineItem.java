/*
 * Gson model of one agenda slot: a title, its content, and start and end times held as epoch
 * seconds in longs, which parse as 0 when their keys are missing.
 */
package com.almevik.connectevent.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An agenda item; times are in seconds.
 */
public class TimeLineItem {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("time_start")
    @Expose
    private long time_start;
    @SerializedName("time_end")
    @Expose
    private long time_end;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime_start() {
        return time_start;
    }

    public long getTime_end() {
        return time_end;
    }
}
