/*
 * Plain mutable holder for one product change on an order, all as Strings: the old and new product
 * values, the product, transaction, route, client and order ids, and a date and a time. The
 * constructor fills every field at once, and each field has a matching setter and getter. Nothing
 * is validated, so null or empty values pass through unchanged.
 */
package com.dortavo.dairysaathi.pojo;

public class UpdateDataPOJO {
    private String old_product,new_product,product_id,trans_id,date,time,route_id,client_id,order_id;


    /**
     * Takes nine String arguments by position, so swapping two of them still compiles and stores
     * each value under the wrong field; callers must keep this exact order.
     */
    public UpdateDataPOJO(String old_product, String new_product, String product_id, String trans_id, String date, String time, String route_id, String client_id, String order_id) {

        this.old_product = old_product;
        this.new_product = new_product;
        this.product_id = product_id;
        this.trans_id = trans_id;
        this.date = date;
        this.time = time;
        this.route_id = route_id;
        this.client_id = client_id;
        this.order_id = order_id;
    }

    public void setOld_product(String old_product) {
        this.old_product = old_product;
    }

    public void setNew_product(String new_product) {
        this.new_product = new_product;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOld_product() {
        return old_product;
    }

    public String getNew_product() {
        return new_product;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getRoute_id() {
        return route_id;
    }

    public String getClient_id() {
        return client_id;
    }
}
