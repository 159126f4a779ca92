/*
 * Holds the login reply as text fields filled by Gson, and nests two route types that can be
 * Java-serialized. Each DriverRoutesData carries a RouteDetails, so both must stay Serializable;
 * the outer class itself is not.
 */
package com.dortavo.dairysaathi.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Login response. status is the string "success" on success and must not be null.
 */
public class LoginPojo {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("authentication_key")
    @Expose
    private String authenticationKey;
    @SerializedName("login_type")
    @Expose
    private String loginType;
    @SerializedName("login_user_id")
    @Expose
    private String loginUserId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("admin_id")
    @Expose
    private String adminId;

    public String getStatus() {
        return status;
    }

    public String getAuthenticationKey() {
        return authenticationKey;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public String getName() {
        return name;
    }

    public String getAdminId() {
        return adminId;
    }

    /**
     * One route of the driver, element of DriverInfoPojo.driver_routes. Serializable because
     * DriverInfoPojo is.
     */
    public static class DriverRoutesData implements Serializable {
        /**
         * Needs a JSON boolean; a string such as "1" does not parse as true.
         */
        @SerializedName("route_id")
        @Expose
        private String routeId;
        /**
         * Left false when is_temp is absent, which is the primitive default.
         */
        @SerializedName("is_temp")
        @Expose
        private boolean temp;
        @SerializedName("route_details")
        @Expose
        private RouteDetails routeDetails;

        public String getRouteId() {
            return routeId;
        }

        public boolean isTemp() {
            return temp;
        }

        /**
         * Null when the reply has no route_details object.
         */
        public RouteDetails getRouteDetails() {
            return routeDetails;
        }
    }

    /**
     * Without Serializable here, serializing a DriverRoutesData would throw
     * NotSerializableException on its routeDetails field.
     */
    public static class RouteDetails implements Serializable {
        @SerializedName("route_no")
        @Expose
        private String routeNo;

        public String getRouteNo() {
            return routeNo;
        }
    }
}
