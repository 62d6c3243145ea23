/*
 * Gson model wrapping the files list; getFiles returns null when the JSON has no files key.
 */
package com.almevik.connectevent.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of event documents.
 */
public class Document {
    @SerializedName("files")
    @Expose
    private List<File> files;

    public List<File> getFiles() {
        return files;
    }
}
