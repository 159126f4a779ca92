/*
 * Parses the app settings reply with Gson into a boxed status and a nested Versioning object
 * holding a forced and a normal version string. The strings are kept as text, so comparing them
 * with the app's own version is left to callers.
 */
package com.dortavo.dairysaathi.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * App settings response. versioning must be a JSON object with both version strings.
 */
public class VersionPOJO {

    /**
     * Boxed, so a missing status is null rather than 0.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("versioning")
    @Expose
    private Versioning versioning;

    public Integer getStatus() {
        return status;
    }

    public Versioning getVersioning() {
        return versioning;
    }

    public static class Versioning {
        @SerializedName("driver_force_version")
        @Expose
        private String driverForceVersion;
        @SerializedName("driver_normal_version")
        @Expose
        private String driverNormalVersion;

        public String getDriverForceVersion() {
            return driverForceVersion;
        }

        public String getDriverNormalVersion() {
            return driverNormalVersion;
        }
    }
}
