/*
 * Gson maps the event configuration JSON object onto these fields by their SerializedName keys,
 * and the getters and setters only pass values through. The object is reached through LoginInfo
 * under the "configs" key. Any key missing from the JSON leaves its field at the Java default:
 * null for strings and the menu list, false for eventOpened, and 0 for the numbers. Callers should
 * check banner, mapImage, menus and the other references for null before use.
 */
package com.almevik.connectevent.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field carries Expose, so all of them are read and written whether or not Gson is set to
 * skip fields without that annotation.
 */
public class Configs {
    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("event_opened")
    @Expose
    private boolean eventOpened;
    @SerializedName("banner")
    @Expose
    private String banner;
    @SerializedName("letter")
    @Expose
    private String letter;
    @SerializedName("background_color")
    @Expose
    private String backgroundColor;
    @SerializedName("map_image")
    @Expose
    private String mapImage;
    @SerializedName("credit")
    @Expose
    private String credit;
    /**
     * startDate, endDate and serverTime are passed through unconverted, so they share whatever
     * time unit the server sends.
     */
    @SerializedName("start_date")
    @Expose
    private long startDate;
    @SerializedName("end_date")
    @Expose
    private long endDate;
    @SerializedName("server_time")
    @Expose
    private long serverTime;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("map_lat")
    @Expose
    private double map_lat;
    /**
     * The JSON key must stay "map_longth" to match the server, and renaming the Java field alone
     * does not change the mapping.
     */
    @SerializedName("map_longth")
    @Expose
    private double map_longth;
    @SerializedName("map_url")
    @Expose
    private String mapURL;
    /**
     * This stays null rather than an empty list when the JSON has no "menus" key, so iterate only
     * after a null check.
     */
    @SerializedName("menus")
    @Expose
    private List<Menu> menus ;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public boolean isEventOpened() {
        return eventOpened;
    }

    public void setEventOpened(boolean eventOpened) {
        this.eventOpened = eventOpened;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getMapImage() {
        return mapImage;
    }

    public void setMapImage(String mapImage) {
        this.mapImage = mapImage;
    }

    public String getMapURL() {
        return mapURL;
    }

    public void setMapURL(String mapURL) {
        this.mapURL = mapURL;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getMap_lat() {
        return map_lat;
    }

    public void setMap_lat(double map_lat) {
        this.map_lat = map_lat;
    }

    public double getMap_longth() {
        return map_longth;
    }

    public void setMap_longth(double map_longth) {
        this.map_longth = map_longth;
    }

    public List<Menu> getMenus() {
        return menus;
    }

    public void setMenus(List<Menu> menus) {
        this.menus = menus;
    }
}
