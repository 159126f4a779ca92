/*
 * Declares the app's HTTP endpoints for Retrofit. Each method becomes a form-encoded POST whose
 * relative path, such as index.php?mobile/login, is resolved against the Retrofit base URL, with
 * the route name carried in the query string. Each Field annotation gives the wire name of one
 * form value, so the Java parameter name never reaches the server. Calling a method only builds a
 * Call; nothing is sent until that Call is executed or enqueued, and the JSON reply is turned into
 * the declared POJO by the registered converter.
 */
package com.dortavo.dairysaathi.retrofit;

import com.dortavo.dairysaathi.pojo.ActiveTrialsPojo;
import com.dortavo.dairysaathi.pojo.AreasPOJO;
import com.dortavo.dairysaathi.pojo.Clientpojo;
import com.dortavo.dairysaathi.pojo.CollectionResponse;
import com.dortavo.dairysaathi.pojo.DeactivatedPOJO;
import com.dortavo.dairysaathi.pojo.DriverInfoPojo;
import com.dortavo.dairysaathi.pojo.FilterDates;
import com.dortavo.dairysaathi.pojo.GuestTransactionDetailsPojo;
import com.dortavo.dairysaathi.pojo.LoginPojo;
import com.dortavo.dairysaathi.pojo.MessgesPojo;
import com.dortavo.dairysaathi.pojo.Order;
import com.dortavo.dairysaathi.pojo.PasswordPojo;
import com.dortavo.dairysaathi.pojo.PaymentPOJO;
import com.dortavo.dairysaathi.pojo.ProductsPOJO;
import com.dortavo.dairysaathi.pojo.TrialInfoDetailsPojo;
import com.dortavo.dairysaathi.pojo.VersionPOJO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Every method is annotated FormUrlEncoded, so each must keep at least one Field or FieldMap
 * parameter; Retrofit checks this when a method is first used and throws if the rule is broken.
 */
public interface APIInterface {

    /**
     * Retrofit turns the boolean authenticate into the text true or false. Mobile and password
     * travel as form fields in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/login")
    Call<LoginPojo> login(@Field("mobile") String mobile,
                          @Field("password") String password,
                          @Field("authenticate") boolean authenticate);

    /**
     * Sends only the mobile number and the authenticate flag, with no password or authentication
     * key.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/reset_password")
    Call<PasswordPojo> resetPassword(@Field("mobile") String mobile,
                                     @Field("authenticate") boolean authenticate);

    //Get driver's information
    @FormUrlEncoded
    @POST("index.php?mobile/get_driver_dashboard_info")
    Call<DriverInfoPojo> getDriverInfo(
            @Field("driver_id") String driver_id,
            @Field("user_type") String user_type,
            @Field("authentication_key") String authentication_key,
            @Field("date") String date,
            @Field("admin_id") String admin_id);

    /**
     * Takes the same five fields in the same order as getDriverInfo, but posts to highlights_date
     * and parses the reply as FilterDates.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/highlights_date")
    Call<FilterDates> getDatesInfo(
            @Field("driver_id") String driver_id,
            @Field("user_type") String user_type,
            @Field("authentication_key") String authentication_key,
            @Field("date") String date,
            @Field("admin_id") String admin_id);

    /**
     * Identifies the caller by client_id rather than driver_id; the user type, key, date and admin
     * id fields match the driver dashboard calls.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/get_client_messages")
    Call<MessgesPojo> getClientMessages(
            @Field("client_id") String client_id,
            @Field("user_type") String user_type,
            @Field("authentication_key") String authentication_key,
            @Field("date") String date,
            @Field("admin_id") String admin_id);

    //put drivers location
    @FormUrlEncoded
    @POST("index.php?mobile/update_driver_address")
    Call<PasswordPojo> updateLocation(@Field("driver_id") String driver_id,
                                      @Field("authentication_key") String authentication_key,
                                      @Field("latitudes") String lat,
                                      @Field("longitudes") String lng,
                                      @Field("user_type") String user_type);

    /**
     * Posts to the ClientApis route rather than mobile. Like updateLocation, it sends the lat and
     * lng parameters as latitudes and longitudes, and it also carries address, date and house_no.
     */
    @FormUrlEncoded
    @POST("index.php?ClientApis/update_client_address")
    Call<PasswordPojo> updateClientLocation(@Field("client_id") String client_id,
                                      @Field("authentication_key") String authentication_key,
                                      @Field("latitudes") String lat,
                                      @Field("longitudes") String lng,
                                      @Field("address") String address,
                                      @Field("date") String date,
                                      @Field("house_no") String house_no);


    /**
     * Parameters come in the order admin_id, client_id, key, date, user type. Because every
     * parameter is a String, passing values in another order still compiles and sends each one
     * under the wrong field name.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/get_client_order_new")
    Call<Order> getClientOrder(@Field("admin_id") String admin_id,
                               @Field("client_id") String client_id,
                               @Field("authentication_key") String auth_key,
                               @Field("date") String date,
                               @Field("user_type") String usertype);


 /**
  * Sends a daily_order value with client, admin and time and no authentication key; the reply is
  * parsed as ProductsPOJO, the same type getProducts returns.
  */
 @FormUrlEncoded
    @POST("index.php?ClientApis/updateClientDailyOrderStatus")
    Call<ProductsPOJO> changeOrderStatus(@Field("daily_order") String daily_order,
                                         @Field("client_id") String client_id,
                                         @Field("admin_id") String admin_id,
                                         @Field("time") String time);

    /**
     * route_id comes before date here, while getFailedStatus takes date before route_id, so call
     * sites for the two cannot be swapped without reordering arguments.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/get_daily_order_driver_list")
    Call<Clientpojo> getDeliveryStatus(@Field("admin_id") String admin_id,
                                       @Field("driver_id") String driver_id,
                                       @Field("authentication_key") String auth_key,
                                       @Field("user_type") String usertype,
                                       @Field("route_id") String route_id,
                                       @Field("date") String date);

    /**
     * Same inputs as getDeliveryStatus with date and route_id in swapped positions, read from
     * client_failed_deliveries into the same Clientpojo type.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/client_failed_deliveries")
    Call<Clientpojo> getFailedStatus(@Field("admin_id") String admin_id,
                                     @Field("driver_id") String driver_id,
                                     @Field("authentication_key") String auth_key,
                                     @Field("date") String date,
                                     @Field("route_id") String route_id,
                                     @Field("user_type") String usertype);

    /**
     * Lists clients for a route with no date field; the reply shares DeactivatedPOJO with
     * getDeactivatedStatus.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/client_list")
    Call<DeactivatedPOJO> getClientsStatus(@Field("admin_id") String admin_id,
                                           @Field("driver_id") String driver_id,
                                           @Field("authentication_key") String auth_key,
                                           @Field("route_id") String route_id,
                                           @Field("user_type") String usertype);

    /**
     * Carries year, month and date as three separate String fields alongside route and user type,
     * each passed to the server as given.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/getMonthlyDeactivatedClients")
    Call<DeactivatedPOJO> getDeactivatedStatus(@Field("admin_id") String admin_id,
                                               @Field("driver_id") String driver_id,
                                               @Field("authentication_key") String auth_key,
                                               @Field("year") String year,
                                               @Field("month") String month,
                                               @Field("date") String date,
                                               @Field("route_id") String route_id,
                                               @Field("user_type") String usertype);


    /**
     * Posts a status value for one client to updateClientStatus, so this call changes server state
     * even though its name begins with get; the reply is a PasswordPojo.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/updateClientStatus")
    Call<PasswordPojo> getDeactivateStatus(@Field("admin_id") String admin_id,
                                           @Field("client_id") String client_id,
                                           @Field("authentication_key") String auth_key,
                                           @Field("user_type") String usertype,
                                           @Field("status") String status);


    /**
     * Looks up extra transactions by mobile number rather than by date and returns
     * GuestTransactionDetailsPojo.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/get_driver_extra_transactions")
    Call<GuestTransactionDetailsPojo> getGuestTransactionsDetails(@Field("admin_id") String admin_id,
                                                                  @Field("driver_id") String driver_id,
                                                                  @Field("authentication_key") String auth_key,
                                                                  @Field("user_type") String usertype,
                                                                  @Field("mobile") String mobile);


    /**
     * Uses the _new route with a date instead of a mobile number, and parses the reply as Order,
     * the same type getClientOrder returns.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/get_driver_extra_transactions_new")
    Call<Order> getGuestTransactions(@Field("admin_id") String admin_id,
                                     @Field("driver_id") String driver_id,
                                     @Field("authentication_key") String auth_key,
                                     @Field("date") String date,
                                     @Field("user_type") String usertype);


    /**
     * The only call here that sends a single field, the device platform, with no user, admin or
     * authentication values.
     */
    @FormUrlEncoded
    @POST("index.php?ClientApis/app_settings")
    Call<VersionPOJO> versionAppApi(
            @Field("device_platform") String device_platform);

    //Update client details
    @FormUrlEncoded
    @POST("index.php?mobile/set_client_packet_details_new")
    Call<PasswordPojo> setClientDetail(@Field("driver_id") String driver_id,
                                       @Field("user_type") String user_type,
                                       @Field("authentication_key") String authentication_key,
                                       @Field("status") String status,
                                       @Field("client_id") String client_id,
                                       @Field("packets") String packets,
                                       @Field("paid") String paid,
                                       @Field("method") String method,
                                       @Field("admin_id") String admin_id,
                                       @Field("date") String date,
                                       @Field("route_id") String route_id,
                                       @FieldMap Map<String, String> params);

    /**
     * The fixed fields and the FieldMap entries go into one form body. Retrofit throws if params
     * holds a null key or value, and a map key that repeats a fixed name is sent as a second pair
     * rather than replacing it.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/set_new_order_packet_details_new")
    Call<PasswordPojo> setNewOrder(@Field("driver_id") String driver_id,
                                   @Field("user_type") String user_type,
                                   @Field("authentication_key") String authentication_key,
                                   @Field("status") String status,
                                   @Field("packets") String packets,
                                   @Field("mobile") String mobile,
                                   @Field("client_name") String client_name,
                                   @Field("paid") String paid,
                                   @Field("method") String method,
                                   @Field("admin_id") String admin_id,
                                   @Field("area_id") String area_id,
                                   @Field("date") String date,
                                   @Field("route_id") String route_id,
                                   @FieldMap Map<String, String> params);

    /**
     * Edits an existing order identified by order_id, client_id and time. The per-item values
     * travel in params under whatever keys the caller puts in the map, so the server sees exactly
     * those keys.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/updateClientTransactionsPackets")
    Call<PasswordPojo> setEditOrderInfo(@Field("driver_id") String driver_id,
                                        @Field("user_type") String user_type,
                                        @Field("authentication_key") String authentication_key,
                                        @Field("admin_id") String admin_id,
                                        @Field("date") String date,
                                        @Field("order_id") String order_id,
                                        @Field("client_id") String client_id,
                                        @Field("time") String time,
                                        @Field("route_id") String route_id,
                                        @Field("status") String status,
                                        @FieldMap Map<String, String> params);

    //Adding New Client
    @FormUrlEncoded
    @POST("index.php?mobile/add_client")
    Call<PasswordPojo> createClientAPi(@Field("user_type") String user_type,
                                       @Field("authentication_key") String authentication_key,
                                       @Field("alternative_mobile") String alternative_mobile,
                                       @Field("notification_type") String notification_type,
                                       @Field("house_no") String house_no,
                                       @Field("address") String address,
                                       @Field("status") String status,
                                       @Field("area_id") String area_id,
                                       @Field("password") String password,
                                       @Field("sr_no") String sr_no,
                                       @Field("name") String name,
                                       @Field("client_unique_id") String client_unique_id,
                                       @Field("email") String email,
                                       @Field("route_id") String route_id,
                                       @Field("mobile") String mobile,
                                       @Field("admin_id") String admin_id);

    /**
     * Needs only user type, authentication key and admin id, with no driver, route or date.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/get_areas")
    Call<AreasPOJO> getAreasInfo(@Field("user_type") String user_type,
                                 @Field("authentication_key") String authentication_key,
                                 @Field("admin_id") String admin_id);


    //Report a failed delivery
    @FormUrlEncoded
    @POST("index.php?mobile/failed_deliveries")
    Call<PasswordPojo> setZeroDataApi(@Field("driver_id") String driver_id,
                                      @Field("user_type") String user_type,
                                      @Field("authentication_key") String authentication_key,
                                      @Field("route_id") String route_id,
                                      @Field("client_id") String client_id,
                                      @Field("reason") String reason,
                                      @Field("date") String date,
                                      @Field("admin_id") String admin_id);


    //Update Payment Collection
    @FormUrlEncoded
    @POST("index.php?mobile/insert_driver_collection")
    Call<PasswordPojo> setClientPayment(@Field("driver_id") String driver_id,
                                        @Field("user_type") String user_type,
                                        @Field("authentication_key") String authentication_key,
                                        @Field("client_id") String client_id,
                                        @Field("date") String date,
                                        @Field("amount") String amount,
                                        @Field("method") String method,
                                        @Field("route_id") String route_id,
                                        @Field("remarks") String remarks,
                                        @Field("admin_id") String admin_id);

    //Client payment list
    @FormUrlEncoded
    @POST("index.php?mobile/client_payment_list")
    Call<PaymentPOJO> setClientPaymentDetail(@Field("driver_id") String driver_id,
                                             @Field("user_type") String user_type,
                                             @Field("authentication_key") String authentication_key,
                                             @Field("client_id") String client_id,
                                             @Field("admin_id") String admin_id);


    //Return left packets
    @FormUrlEncoded
    @POST("index.php?mobile/driverReturnPackets")
    Call<PasswordPojo> setLeftPackets(@Field("driver_id") String driver_id,
                                      @Field("user_type") String user_type,
                                      @Field("authentication_key") String authentication_key,
                                      @Field("admin_id") String admin_id,
                                      @Field("date") String date,
                                      @FieldMap Map<String, String> params);

    /**
     * Fetches the product totals for one driver, route and date; admin_id is the last argument
     * here, unlike the read calls that start with it.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/totalProductList")
    Call<ProductsPOJO> getProducts(
            @Field("driver_id") String driver_id,
            @Field("user_type") String user_type,
            @Field("authentication_key") String authentication_key,
            @Field("date") String date,
            @Field("route_id") String route_id,
            @Field("admin_id") String admin_id);

    //update complete transaction
    @FormUrlEncoded
    @POST("index.php?mobile/driverDamagedReturnedPackets")
    Call<PasswordPojo> setCompleteTransaction(@Field("driver_id") String driver_id,
                                              @Field("user_type") String user_type,
                                              @Field("authentication_key") String authentication_key,
                                              @Field("admin_id") String admin_id,
                                              @Field("date") String date,
                                              @FieldMap Map<String, String> params);


    /**
     * Returns driver collections for a date. getClientsIncomeClient returns the same
     * CollectionResponse type but names one client and sends no date.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/driver_collection_list")
    Call<CollectionResponse> getClientsIncome(@Field("admin_id") String admin_id,
                                              @Field("driver_id") String driver_id,
                                              @Field("authentication_key") String auth_key,
                                              @Field("date") String date,
                                              @Field("user_type") String usertype);

    /**
     * Sends client_id where getClientsIncome sends a date, so the request names one client and
     * carries no day.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/client_payment_collection_list")
    Call<CollectionResponse> getClientsIncomeClient(@Field("admin_id") String admin_id,
                                                    @Field("driver_id") String driver_id,
                                                    @Field("authentication_key") String auth_key,
                                                    @Field("client_id") String client_id,
                                                    @Field("user_type") String usertype);



    /**
     * POST has no path, so the first parameter supplies the target at call time. Retrofit accepts
     * either a full URL or one relative to the base URL, and sends the form fields plus params
     * there.
     */
    @FormUrlEncoded
    @POST
        Call<PasswordPojo> updateProducts(@Url String url,@Field("driver_id") String driver_id,
                                          @Field("user_type") String user_type,
                                          @Field("authentication_key") String authentication_key,
                                          @Field("admin_id") String admin_id,
                                          @Field("route_id") String route_id,
                                          @Field("date") String date,
                                          @FieldMap Map<String, String> params);

    /**
     * Posts a trial payment made up of payment_type, amount, day, date and time, together with the
     * client, driver, trial and admin ids. The route is spelled Mobile with a capital M and is
     * sent exactly as written.
     */
    @FormUrlEncoded
    @POST("index.php?Mobile/trial_collection_by_driver")
    Call<PasswordPojo> paymentUpdateStatus(@Field("client_id") String client_id,
                                    @Field("authentication_key") String authentication_key,
                                    @Field("user_type") String user_type,
                                    @Field("driver_id") String driver_id,
                                    @Field("trial_id") String trial_id,
                                    @Field("admin_id") String admin_id,
                                    @Field("time") String time,
                                    @Field("payment_type") String payment_type,
                                    @Field("amount") String amount,
                                    @Field("day") String day,
                                    @Field("date") String date);

    /**
     * Takes fifteen String parameters, including three free-product fields and an amount. Because
     * all of them are Strings, callers must pass them in exactly this declared order.
     */
    @FormUrlEncoded
    @POST("index.php?Mobile/delivered_by_driver")
    Call<PasswordPojo> updateStatus(@Field("client_id") String client_id,
                                    @Field("authentication_key") String authentication_key,
                                    @Field("user_type") String user_type,
                                    @Field("driver_id") String driver_id,
                                    @Field("trial_id") String trial_id,
                                    @Field("admin_id") String admin_id,
                                    @Field("time") String time,
                                    @Field("status") String status,
                                    @Field("route_id") String route_id,
                                    @Field("day") String day,
                                    @Field("date") String date,
                                    @Field("is_free_product_delivered") String is_free_product_delivered,
                                    @Field("free_product_delivery_date") String free_product_delivery_date,
                                    @Field("free_product_delivery_time") String free_product_delivery_time,
                                    @Field("amount") String amount);

    /**
     * Sends only driver_id, user type and key, with no date or admin filter on the returned list.
     */
    @FormUrlEncoded
    @POST("index.php?mobile/driver_assign_trial_list")
    Call<ActiveTrialsPojo> activeTrials(@Field("driver_id") String driver_id,
                                        @Field("user_type") String user_type,
                                        @Field("authentication_key") String authentication_key);

    /**
     * Posts trial_id and client_id to the ClientApis route and parses one trial's details as
     * TrialInfoDetailsPojo.
     */
    @FormUrlEncoded
    @POST("index.php?ClientApis/trial_info")
    Call<TrialInfoDetailsPojo> trialInfo(@Field("trial_id") String trial_id,
                                       @Field("authentication_key") String authentication_key,
                                       @Field("client_id") String client_id,
                                       @Field("user_type") String user_type);
}
