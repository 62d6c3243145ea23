/*
 * Holds display data for one menu entry: an optional Drawable, an icon URL and a title. Having no
 * Gson annotations, it is built in code through the constructor rather than parsed from JSON.
 */
package com.almevik.connectevent.models;

import android.graphics.drawable.Drawable;

public class MenuItem {
    private String id;
    private Drawable drawable;
    private String urlIcon;
    private String titleMenu;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrlIcon() {
        return urlIcon;
    }

    public void setUrlIcon(String urlIcon) {
        this.urlIcon = urlIcon;
    }

    public String getTitleMenu() {
        return titleMenu;
    }

    public void setTitleMenu(String titleMenu) {
        this.titleMenu = titleMenu;
    }

    /**
     * The constructor does not set id, which stays null until setId is called.
     */
    public MenuItem(Drawable drawable, String urlIcon, String titleMenu) {
        this.drawable = drawable;
        this.urlIcon = urlIcon;
        this.titleMenu = titleMenu;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
