/*
 * Holds one account record that Gson decodes from JSON. Each field is bound to the snake_case key
 * named in its @SerializedName, and the class has plain getters and setters with no logic of its
 * own. DriverInfoPojo carries it in its admin_details field, so it arrives as a nested object
 * inside that response. Every field except authenticationKey is a String, so numeric and yes/no
 * values stay as text and callers must parse or compare them. A field whose key is missing from
 * the JSON stays null.
 */
package com.dortavo.dairysaathi.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson uses the implicit no-argument one. The class implements
 * neither Serializable nor Parcelable, so it cannot go into an Intent extra on its own.
 */
public class AdminDataPOJO {
    @SerializedName("id")
    private String id;
    @SerializedName("login_type")
    private String loginType;
    @SerializedName("name")
    private String name;
    @SerializedName("primary_email")
    private String primaryEmail;
    @SerializedName("alternative_email")
    private String alternativeEmail;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("password")
    private String password;
    /**
     * smsAllowed and the allowance flags after it are kept as text. Gson stores a JSON true as
     * "true" and a JSON 1 as "1", so a check must match the exact form the server sends rather
     * than assume a boolean.
     */
    @SerializedName("sms_allowed")
    private String smsAllowed;
    @SerializedName("customer_app_allowed")
    private String customerAppAllowed;
    @SerializedName("level")
    private String level;
    /**
     * Gson stores a JSON number such as 150.50 as its literal text "150.50". Arithmetic therefore
     * needs an explicit parse, which throws NumberFormatException on null or non-numeric text.
     */
    @SerializedName("basic_payment")
    private String basicPayment;
    @SerializedName("query_contact")
    private String queryContact;
    @SerializedName("is_packet_added_allowance")
    private String isPacketAddedAllowance;
    @SerializedName("is_packet_updated_allowance")
    private String isPacketUpdatedAllowance;
    @SerializedName("is_customer_added_allowance")
    private String isCustomerAddedAllowance;
    @SerializedName("status")
    private String status;
    /**
     * Declared as Object so that any JSON shape fits. Gson fills it with a String, Double,
     * Boolean, List, map or null, depending on what the JSON holds, so callers need an instanceof
     * check before using it as a specific type.
     */
    @SerializedName("authentication_key")
    private Object authenticationKey;
    /**
     * A JSON 3 is stored as "3". Showing it as a number needs Integer.parseInt, plus a null guard
     * for when the key is absent.
     */
    @SerializedName("notification_count")
    private String notificationCount;
    @SerializedName("date_of_joining")
    private String dateOfJoining;
    @SerializedName("owner_name")
    private String ownerName;
    @SerializedName("address")
    private String address;

    /**
     * Each accessor only reads or writes its field, and none copies, trims or validates. A setter
     * can store null, and the matching getter returns it unchanged.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public String getAlternativeEmail() {
        return alternativeEmail;
    }

    public void setAlternativeEmail(String alternativeEmail) {
        this.alternativeEmail = alternativeEmail;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSmsAllowed() {
        return smsAllowed;
    }

    public void setSmsAllowed(String smsAllowed) {
        this.smsAllowed = smsAllowed;
    }

    public String getCustomerAppAllowed() {
        return customerAppAllowed;
    }

    public void setCustomerAppAllowed(String customerAppAllowed) {
        this.customerAppAllowed = customerAppAllowed;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBasicPayment() {
        return basicPayment;
    }

    public void setBasicPayment(String basicPayment) {
        this.basicPayment = basicPayment;
    }

    public String getQueryContact() {
        return queryContact;
    }

    public void setQueryContact(String queryContact) {
        this.queryContact = queryContact;
    }

    public String getIsPacketAddedAllowance() {
        return isPacketAddedAllowance;
    }

    public void setIsPacketAddedAllowance(String isPacketAddedAllowance) {
        this.isPacketAddedAllowance = isPacketAddedAllowance;
    }

    public String getIsPacketUpdatedAllowance() {
        return isPacketUpdatedAllowance;
    }

    public void setIsPacketUpdatedAllowance(String isPacketUpdatedAllowance) {
        this.isPacketUpdatedAllowance = isPacketUpdatedAllowance;
    }

    public String getIsCustomerAddedAllowance() {
        return isCustomerAddedAllowance;
    }

    public void setIsCustomerAddedAllowance(String isCustomerAddedAllowance) {
        this.isCustomerAddedAllowance = isCustomerAddedAllowance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getAuthenticationKey() {
        return authenticationKey;
    }

    public void setAuthenticationKey(Object authenticationKey) {
        this.authenticationKey = authenticationKey;
    }

    public String getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(String notificationCount) {
        this.notificationCount = notificationCount;
    }

    public String getDateOfJoining() {
        return dateOfJoining;
    }

    public void setDateOfJoining(String dateOfJoining) {
        this.dateOfJoining = dateOfJoining;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
