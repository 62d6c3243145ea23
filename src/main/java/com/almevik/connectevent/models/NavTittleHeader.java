package com.almevik.connectevent.models;

/**
 * A group header of the agenda list.
 */
public class NavTittleHeader {
    private String textHeader;

    public NavTittleHeader(String textHeader) {
        this.textHeader = textHeader;
    }

    public String getTextHeader() {
        return textHeader;
    }
}
