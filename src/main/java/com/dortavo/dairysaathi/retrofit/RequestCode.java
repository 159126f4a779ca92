/*
 * Labels the kind of request behind a result, so one JsonResultInterface callback can branch on
 * which call answered.
 */
package com.dortavo.dairysaathi.retrofit;

public enum RequestCode {

    LOGIN,
    DRIVERINFo,
    RESET_PASSWORD,
    CLIENT_LIST,
    CLIENT_DETAIL,
    EDIT_PRODUCT,
    SET_NEW_ORDER,
    MESSAGES, FUTUREDATA, OrderDetail, CREATE_CLIENT, DELIVER_PACKETS, GUEST_TRANSACTION, GUEST_TRANSACTION_DETAILS,
    PRODUCTS, LEFT_PACKETS, DATES, DEACTIVEATE, AMOUNT, APP_VERSION, CLIENT_STATUS, TRIAL_INFO

}
