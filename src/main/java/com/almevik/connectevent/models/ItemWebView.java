package com.almevik.connectevent.models;

/**
 * A page to show: its header title and its URL.
 */
public class ItemWebView {
    private String title;
    private String url;

    public ItemWebView(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
