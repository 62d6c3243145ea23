/*
 * Gson model of one speaker: Gson fills each field from the JSON key in its SerializedName, and a
 * key missing from the JSON leaves that field null.
 */
package com.almevik.connectevent.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A speaker of the event.
 */
public class AuthorItem {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("job_type")
    @Expose
    private String jobType;
    @SerializedName("work_place")
    @Expose
    private String workPlace;
    @SerializedName("field_name")
    @Expose
    private String fieldName;

    public String getName() {
        return name;
    }

    /**
     * Returns the job_type value; the getter is named after the JSON key, not after the field.
     */
    public String getJob_type() {
        return jobType;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public String getFieldName() {
        return fieldName;
    }
}
