package com.dortavo.dairysaathi.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the calendar-highlights request: the dates to mark. No screen reads it yet.
 */
public class FilterDates {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("dates")
    @Expose
    private List<String> dates;

    public Integer getStatus() {
        return status;
    }

    public List<String> getDates() {
        return dates;
    }
}
