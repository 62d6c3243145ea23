/*
 * Gson model of one agenda day: a heading plus that day's items, each left null when its JSON key
 * is absent.
 */
package com.almevik.connectevent.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One day of the agenda; title reads like "Ngày 20/12/2026".
 */
public class TimeLine {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("data")
    @Expose
    private List<TimeLineItem> data;

    public String getTitle() {
        return title;
    }

    public List<TimeLineItem> getData() {
        return data;
    }
}
