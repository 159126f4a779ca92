/*
 * Gson maps the areas response into a status and a list of areas, each with an id and a name.
 */
package com.dortavo.dairysaathi.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the areas list. status is an Integer compared with 1; unboxing a missing status
 * throws.
 */
public class AreasPOJO {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<DataArea> data;

    public Integer getStatus() {
        return status;
    }

    public List<DataArea> getData() {
        return data;
    }

    /**
     * One area. Both fields stay null when their keys are missing from the JSON.
     */
    public static class DataArea {
        @SerializedName("area_id")
        @Expose
        private String area_id;
        @SerializedName("name")
        @Expose
        private String name;

        public String getArea_id() {
            return area_id;
        }

        public String getName() {
            return name;
        }
    }
}
