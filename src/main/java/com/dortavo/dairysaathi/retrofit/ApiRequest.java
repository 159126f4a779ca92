/*
 * Wraps calls to the Retrofit service from APIClient.getRetrofit() in static methods that each
 * build one Call, enqueue it, and return at once. When the reply has a 2xx status, the parsed body
 * goes to the caller's JsonResultInterface together with the caller's RequestCode; for
 * getClientMessges it is the message list taken from the body instead. Any other status ends with
 * no callback at all, and a transport or parsing failure shows a toast instead. Several methods
 * add the date and route_id saved in SharedPrefrence, read when the method runs, so those values
 * must be stored before calling. Methods that show the non-cancelable spinner from
 * showProgressDialog keep it in a local and dismiss it in both callbacks, and the static dialog
 * field is the only state the class itself holds.
 */
package com.dortavo.dairysaathi.retrofit;

import android.app.Activity;
import android.app.ProgressDialog;

import com.dortavo.dairysaathi.Global.GlobalFunction;
import com.dortavo.dairysaathi.Global.SharedPrefrence;
import com.dortavo.dairysaathi.R;
import com.dortavo.dairysaathi.pojo.ActiveTrialsPojo;
import com.dortavo.dairysaathi.pojo.AreasPOJO;
import com.dortavo.dairysaathi.pojo.ClientMessage;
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

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiRequest {


    /**
     * The spinner showProgressDialog showed last. Each request keeps the one it showed and
     * dismisses only that.
     */
    public static ProgressDialog dialog;

    /**
     * Returns the new spinner so the caller can hold it in a local and dismiss that exact instance
     * from its callbacks. It must run on the main thread, as Android requires for showing a
     * dialog, and the activity must still have a window to show it in.
     */
    public static ProgressDialog showProgressDialog(Activity activity) {
        // A fresh dialog is built on every call and replaces the static field; spinners shown
        // earlier stay on screen until their own request dismisses them.
        dialog = new ProgressDialog(activity);
        dialog.setMessage("please wait...");
        // Not cancelable, so a back press or an outside tap cannot close it; only a dismiss in a
        // callback removes it, which is why every path of a spinner-showing method must reach
        // dismiss.
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();
        return dialog;
    }

    /**
     * Runs without a spinner, so the screen stays usable while it waits. The caller's RequestCode
     * comes back unchanged with the ActiveTrialsPojo body.
     */
    public static void availableTrials( Activity context,String driver,String user_type, String auth_key, final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        // A new Call is built for each request, and it is never reused, since a Retrofit Call may
        // be enqueued only once.
        Call<ActiveTrialsPojo> call= APIClient.getRetrofit().activeTrials(driver,user_type,auth_key);
        // enqueue returns at once and this method returns before any reply, so results reach the
        // caller only through jsonResultInterface.
        call.enqueue(new Callback<ActiveTrialsPojo>() {
            @Override
            public void onResponse(Call<ActiveTrialsPojo> call, Response<ActiveTrialsPojo> response) {

                // isSuccessful holds only for HTTP codes 200 to 299; a 401 or 500 reply skips the
                // listener and shows no toast, so the caller hears nothing about it.
                if (response.isSuccessful()){
                    ActiveTrialsPojo activeTrialsPojo=response.body();
                    jsonResultInterface.getJsonResult(activeTrialsPojo, requestCode);
                }
            }

            @Override
            public void onFailure(Call<ActiveTrialsPojo> call, Throwable t) {
                // onFailure covers transport errors such as no network or a timeout, and also a
                // body that cannot be converted; the user sees the poor_connection text and the
                // listener is not called.
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));

            }
        });
    }

    /**
     * Shows its spinner before enqueueing, and passes isChecked straight through to the
     * login call.
     */
    public static void LoginApi(Activity mContext, String mobile, String password,boolean isChecked, final JsonResultInterface jsonResultInterface, final RequestCode requestCode)
    {
        // Shown before the call is built so the spinner covers the whole request; the anonymous
        // callback can read this local only because it is final.
        final ProgressDialog dialog = showProgressDialog(mContext);
        Call<LoginPojo> call= APIClient.getRetrofit().login(mobile,password,isChecked);
        call.enqueue(new Callback<LoginPojo>() {
            @Override
            public void onResponse(Call<LoginPojo> call, Response<LoginPojo> response) {
                // Dismissing before the success check means a non-2xx reply, which never reaches
                // the listener, still clears the spinner, and the listener always runs with it
                // already gone.
                dialog.dismiss();
                if (response.isSuccessful()){
                    LoginPojo loginPojo=response.body();
                    jsonResultInterface.getJsonResult(loginPojo,requestCode );
                }
            }

            @Override
            public void onFailure(Call<LoginPojo> call, Throwable t) {
                // The failure path must dismiss too: the dialog is not cancelable, so skipping
                // this would leave the screen blocked.
                dialog.dismiss();
                GlobalFunction.Toast(mContext,mContext.getString(R.string.poor_connection));
            }
        });
    }

    /**
     * Shows a spinner and sends driver, user type, auth key and admin id plus two stored values.
     * The ProductsPOJO body goes to the listener unchanged.
     */
    public static void productsApi( Activity context, String driver_id, String user_type,String auth_key,String admin_id, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // Also sends the stored date and the stored route_id from SharedPrefrence.
        Call<ProductsPOJO> call = APIClient.getRetrofit().getProducts(driver_id, user_type,auth_key,SharedPrefrence.getDate("date",""),SharedPrefrence.getAuthenticate("route_id",""),admin_id);
        call.enqueue(new Callback<ProductsPOJO>() {
            @Override
            public void onResponse(Call<ProductsPOJO> call, Response<ProductsPOJO> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    ProductsPOJO productsPojo =response.body();
                    jsonResultInterface.getJsonResult(productsPojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<ProductsPOJO> call,Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });

    }
    /**
     * No spinner. Sends the stored date but no route_id, unlike productsApi, and hands the
     * DriverInfoPojo body to the listener.
     */
    public static void getDriverDashboard( Activity context, String driver_id, String user_type, String auth_key, String admin_id, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {


        // The date field is the stored date.
        Call<DriverInfoPojo> call = APIClient.getRetrofit().getDriverInfo(driver_id, user_type, auth_key,SharedPrefrence.getDate("date",""),admin_id);
        call.enqueue(new Callback<DriverInfoPojo>() {
            @Override
            public void onResponse(Call<DriverInfoPojo> call, Response<DriverInfoPojo> response) {
                if (response.isSuccessful()){
                    DriverInfoPojo driverInfoPojo=response.body();
                    jsonResultInterface.getJsonResult(driverInfoPojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<DriverInfoPojo> call,Throwable t) {
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });

    }


    public static void getOrderDates( Activity context, String driver_id, String user_type, String auth_key, String admin_id, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {


        // Sends today's date from GlobalFunction.getCurrentDate rather than the stored date most
        // other methods use, so this request follows the device clock even when the saved date
        // differs.
        Call<FilterDates> call = APIClient.getRetrofit().getDatesInfo(driver_id, user_type, auth_key,GlobalFunction.getCurrentDate(),admin_id);
        call.enqueue(new Callback<FilterDates>() {
            @Override
            public void onResponse(Call<FilterDates> call, Response<FilterDates> response) {
                if (response.isSuccessful()){
                    FilterDates filterDates=response.body();
                    jsonResultInterface.getJsonResult(filterDates,requestCode);
                }

            }

            @Override
            public void onFailure(Call<FilterDates> call,Throwable t) {
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });

    }

    /**
     * Sends no driver or client id, only user type, auth key and admin id, and reads nothing from
     * SharedPrefrence. No spinner is shown.
     */
    public static void getAreas( Activity context, String user_type, String auth_key,String admin_id, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {


        Call<AreasPOJO> call = APIClient.getRetrofit().getAreasInfo(user_type, auth_key, admin_id);
        call.enqueue(new Callback<AreasPOJO>() {
            @Override
            public void onResponse(Call<AreasPOJO> call, Response<AreasPOJO> response) {
                if (response.isSuccessful()){
                    AreasPOJO areasPOJO=response.body();
                    jsonResultInterface.getJsonResult(areasPOJO,requestCode);
                }

            }

            @Override
            public void onFailure(Call<AreasPOJO> call,Throwable t) {
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });

    }

    /**
     * Shows a spinner and sends only the mobile number; the second argument of resetPassword is
     * fixed at false, so callers cannot set it through this method.
     */
    public static void ResetPassword(Activity mContext, String mobile, final JsonResultInterface jsonResultInterface, final RequestCode requestCode)
    {
        final ProgressDialog dialog = showProgressDialog(mContext);
        Call<PasswordPojo> call= APIClient.getRetrofit().resetPassword(mobile,false);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    PasswordPojo passwordPojo = response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode );
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(mContext,mContext.getString(R.string.poor_connection));
            }
        });
    }


    /**
     * Shows a spinner. status, client_id, packets, paid and method are sent as given, with no
     * check or conversion here, so the caller must pass them in the form the server expects.
     */
    public static void getClientdetail(Activity context,String driver,String user_type,String auth_key,String status,String client_id, String packets,String paid,String method,String admin_id, HashMap<String, String> body, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // The named fields go as separate arguments next to the body map.
        // This method sends the map's keys and values exactly as the caller built them. The stored
        // date and then the stored route_id follow admin_id.
        Call<PasswordPojo> call = APIClient.getRetrofit().setClientDetail(driver,user_type,auth_key,status,client_id,packets,paid,method,admin_id,SharedPrefrence.getDate("date",""),SharedPrefrence.getAuthenticate("route_id",""),body);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    PasswordPojo passwordPojo =response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<PasswordPojo> call,Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });

    }

    /**
     * route_id is the caller's value here, not the stored one, while the date is still read from
     * SharedPrefrence.
     */
    public static void getProductInfoEdit(Activity context,String driver,String user_type,String auth_key,String admin_id,String client_id,String route_id,String time, String order_id, HashMap<String, String> params, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // The status argument is always "Delivered" here. order_id, client_id, time and route_id
        // are passed in a different order from this method's own parameters.
        Call<PasswordPojo> call = APIClient.getRetrofit().setEditOrderInfo(driver,user_type,auth_key,admin_id,SharedPrefrence.getDate("date",""),order_id,client_id,time,route_id,"Delivered",params);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    PasswordPojo passwordPojo =response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<PasswordPojo> call,Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });

    }
    /**
     * url is forwarded unchanged as the first argument of updateProducts; this method neither
     * checks nor builds it.
     */
    public static void getProductUpdate(Activity context,String url,String driver_id,String user_type,String auth_key,String admin_id, HashMap<String, String> params, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // admin_id is followed by the stored route_id and then the stored date. Keep that order
        // matched to the service interface.
        Call<PasswordPojo> call = APIClient.getRetrofit().updateProducts(url,driver_id,user_type,auth_key,admin_id,SharedPrefrence.getAuthenticate("route_id",""),SharedPrefrence.getDate("date",""),params);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    PasswordPojo passwordPojo =response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<PasswordPojo> call,Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });

    }
    /**
     * Same arguments and flow as getLeftDamagedProductDetail; the only difference is that this one
     * calls setLeftPackets.
     */
    public static void getLeftProductDetail(Activity context,String driver,String user_type,String auth_key,String admin_id, HashMap<String, String> params, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // params is sent as the caller built it, after the stored date.
        Call<PasswordPojo> call = APIClient.getRetrofit().setLeftPackets(driver,user_type,auth_key,admin_id,SharedPrefrence.getDate("date",""),params);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    PasswordPojo passwordPojo =response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<PasswordPojo> call,Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });

    }
    /**
     * Same arguments and flow as getLeftProductDetail but calls setCompleteTransaction; both
     * return PasswordPojo, so only the RequestCode tells their results apart.
     */
    public static void getLeftDamagedProductDetail(Activity context,String driver,String user_type,String auth_key,String admin_id, HashMap<String, String> params, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        Call<PasswordPojo> call = APIClient.getRetrofit().setCompleteTransaction(driver,user_type,auth_key,admin_id,SharedPrefrence.getDate("date",""),params);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    PasswordPojo passwordPojo =response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<PasswordPojo> call,Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });

    }
    /**
     * route_id is the caller's here; only the date is read from storage. reason is a free string
     * passed through unchanged.
     */
    public static void getPostZeroOrder(Activity context,String driver,String user_type,String auth_key,String route_id,String client_id,String admin_id,String reason, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // reason is sent before the stored date, and admin_id goes last, unlike this method's
        // parameter order.
        Call<PasswordPojo> call = APIClient.getRetrofit().setZeroDataApi(driver,user_type,auth_key,route_id,client_id,reason,SharedPrefrence.getDate("date",""),admin_id);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    PasswordPojo passwordPojo =response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<PasswordPojo> call,Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });

    }
    /**
     * Thirteen separate values go out before the map, with area_id taken from the caller and
     * route_id from storage; a spinner covers the request.
     */
    public static void setNewOrderPackets(Activity context,String driver,String user_type,String auth_key,String status,String packets, String client_name,String mobile,String paid,String method,String admin_id,String area_id,HashMap<String, String> map, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // mobile comes before client_name in the call, the reverse of the parameter order.
        // The stored date and then the stored route_id are placed between area_id and the map.
        Call<PasswordPojo> call = APIClient.getRetrofit().setNewOrder(driver,user_type,auth_key,status,packets,mobile,client_name,paid,method,admin_id,area_id,SharedPrefrence.getDate("date",""),SharedPrefrence.getAuthenticate("route_id",""),map);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    PasswordPojo passwordPojo =response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<PasswordPojo> call,Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });

    }

    /**
     * No spinner. Unlike every other method here, it passes the listener a List<ClientMessage>
     * taken out of the body rather than the body itself, so the listener's handling for this code
     * must expect a list.
     */
    public static void getClientMessges( Activity context, String client_id,String user_type, String auth_key,String admin_id, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        Call<MessgesPojo> call= APIClient.getRetrofit().getClientMessages(client_id,user_type,auth_key,SharedPrefrence.getDate("date",""),admin_id);
        call.enqueue(new Callback<MessgesPojo>() {
            @Override
            public void onResponse(Call<MessgesPojo> call, Response<MessgesPojo> response) {
                if (response.isSuccessful()){
                    List<ClientMessage> clientMessages=response.body().getClientMessages();
                    jsonResultInterface.getJsonResult(clientMessages,requestCode);
                }

            }

            @Override
            public void onFailure(Call<MessgesPojo> call, Throwable t) {

                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });
    }

    /**
     * Shows a spinner and sends admin_id, client_id and auth_key in the order received; the Order
     * body goes to the listener.
     */
    public static void getClientOrder( Activity context, String admin_id,String client_id,String auth_key,String user_type,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // user_type is sent after the stored date.
        Call<Order> call= APIClient.getRetrofit().getClientOrder(admin_id,client_id,auth_key,SharedPrefrence.getDate("date",""),user_type);
        call.enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    Order order=response.body();
                    jsonResultInterface.getJsonResult(order,requestCode);
                }

            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                // Here the toast comes before the dismiss, the reverse of the other spinner
                // methods; both still run, so the spinner is cleared either way.
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
                dialog.dismiss();
            }
        });
    }

    /**
     * The date is the caller's value, not the stored one, while route_id is read from
     * SharedPrefrence.
     */
    public static void getDeliveryStatus( Activity context,boolean isdialog, String admin_id,String driver_id,String auth_key,String user_type,String date,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        // With isdialog false no spinner is made and dialog is null, so each dismiss below must
        // stay behind the isdialog check; an unguarded dismiss would throw NullPointerException.
        final ProgressDialog dialog = isdialog ? showProgressDialog(context) : null;
        // After user_type this sends the stored route_id, not the stored date.
        Call<Clientpojo> call= APIClient.getRetrofit().getDeliveryStatus(admin_id,driver_id,auth_key,user_type,SharedPrefrence.getAuthenticate("route_id",""),date);
        call.enqueue(new Callback<Clientpojo>() {
            @Override
            public void onResponse(Call<Clientpojo> call, Response<Clientpojo> response) {
                if (isdialog)
                dialog.dismiss();
                if (response.isSuccessful()){
                    Clientpojo clientpojo=response.body();
                    jsonResultInterface.getJsonResult(clientpojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<Clientpojo> call, Throwable t) {

                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
                if (isdialog)
                dialog.dismiss();
            }
        });
    }

    /**
     * No spinner; returns the same Clientpojo type as getDeliveryStatus, but takes no date from
     * the caller.
     */
    public static void getFailedStatus( Activity context,String admin_id,String driver_id,String auth_key,String user_type,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        // Sends both the stored date and the stored route_id, ahead of user_type.
        Call<Clientpojo> call= APIClient.getRetrofit().getFailedStatus(admin_id,driver_id,auth_key,SharedPrefrence.getDate("date",""),SharedPrefrence.getAuthenticate("route_id",""),user_type);
        call.enqueue(new Callback<Clientpojo>() {
            @Override
            public void onResponse(Call<Clientpojo> call, Response<Clientpojo> response) {
                if (response.isSuccessful()){
                    Clientpojo clientpojo =response.body();
                    jsonResultInterface.getJsonResult(clientpojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<Clientpojo> call, Throwable t) {

                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });
    }





    /**
     * year and month come from the caller and are sent along with the stored date and route_id;
     * none of these values is checked here.
     */
    public static void getDeactivatedStatus( Activity context,String admin_id, String driver_id,String auth_key,String user_type,String year,String month,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        // user_type goes last, after the stored date and route_id, not at the spot the parameter
        // list suggests.
        Call<DeactivatedPOJO> call= APIClient.getRetrofit().getDeactivatedStatus(admin_id,driver_id,auth_key,year,month,SharedPrefrence.getDate("date",""),SharedPrefrence.getAuthenticate("route_id",""),user_type);
        call.enqueue(new Callback<DeactivatedPOJO>() {
            @Override
            public void onResponse(Call<DeactivatedPOJO> call, Response<DeactivatedPOJO> response) {
                if (response.isSuccessful()){
                    DeactivatedPOJO deactivatedPOJO =response.body();
                    jsonResultInterface.getJsonResult(deactivatedPOJO,requestCode);
                }

            }

            @Override
            public void onFailure(Call<DeactivatedPOJO> call, Throwable t) {

                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });
    }

    /**
     * Returns DeactivatedPOJO like getDeactivatedStatus but sends only the stored route_id, with
     * no date, year or month.
     */
    public static void getClients( Activity context, String admin_id,String driver_id,String auth_key,String user_type,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        Call<DeactivatedPOJO> call= APIClient.getRetrofit().getClientsStatus(admin_id,driver_id,auth_key,SharedPrefrence.getAuthenticate("route_id",""),user_type);
        call.enqueue(new Callback<DeactivatedPOJO>() {
            @Override
            public void onResponse(Call<DeactivatedPOJO> call, Response<DeactivatedPOJO> response) {
                if (response.isSuccessful()){
                    DeactivatedPOJO deactivatedPOJO =response.body();
                    jsonResultInterface.getJsonResult(deactivatedPOJO,requestCode);
                }

            }

            @Override
            public void onFailure(Call<DeactivatedPOJO> call, Throwable t) {

                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });
    }


    /**
     * No spinner. Shares the CollectionResponse type with getClientIncome, so a listener serving
     * both must use the RequestCode to tell the replies apart.
     */
    public static void getClientsIncome( Activity context,String admin_id,String driver_id,String auth_key,String user_type,String date,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        // date is sent before user_type, the reverse of this method's parameter order.
        Call<CollectionResponse> call= APIClient.getRetrofit().getClientsIncome(admin_id,driver_id,auth_key,date,user_type);
        call.enqueue(new Callback<CollectionResponse>() {
            @Override
            public void onResponse(Call<CollectionResponse> call, Response<CollectionResponse> response) {
                if (response.isSuccessful()){
                    CollectionResponse collectionResponse =response.body();
                    jsonResultInterface.getJsonResult(collectionResponse,requestCode);
                }

            }

            @Override
            public void onFailure(Call<CollectionResponse> call, Throwable t) {

                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });
    }
    /**
     * Takes the same parameters as getClientsIncome, with client in place of date, but calls a
     * different endpoint, getClientsIncomeClient.
     */
    public static void getClientIncome( Activity context,String admin_id,String driver_id,String auth_key,String user_type,String client,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        // Reads nothing from SharedPrefrence; client is passed through unchanged and no spinner is
        // shown.
        Call<CollectionResponse> call= APIClient.getRetrofit().getClientsIncomeClient(admin_id,driver_id,auth_key,client,user_type);
        call.enqueue(new Callback<CollectionResponse>() {
            @Override
            public void onResponse(Call<CollectionResponse> call, Response<CollectionResponse> response) {
                if (response.isSuccessful()){
                    CollectionResponse collectionResponse =response.body();
                    jsonResultInterface.getJsonResult(collectionResponse,requestCode);
                }

            }

            @Override
            public void onFailure(Call<CollectionResponse> call, Throwable t) {

                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });
    }

    public static void getGuestTransApi(Activity context,String admin_id,String driver_id,String auth_key,String user_type,final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        // Sends the stored date followed by user_type.
        Call<Order> call= APIClient.getRetrofit().getGuestTransactions(admin_id,driver_id,auth_key,SharedPrefrence.getDate("date",""),user_type);
        call.enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful()){
                    Order order=response.body();
                    jsonResultInterface.getJsonResult(order,requestCode);
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });
    }


    public static void getGuestTransDetailApi(Activity context,String  admin_id,String driver_id,String auth_key,String user_type,String mobile,final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        // mobile goes last and is the only per-call filter; nothing is read from storage and no
        // spinner is shown.
        Call<GuestTransactionDetailsPojo> call= APIClient.getRetrofit().getGuestTransactionsDetails(admin_id,driver_id,auth_key,user_type,mobile);
        call.enqueue(new Callback<GuestTransactionDetailsPojo>() {
            @Override
            public void onResponse(Call<GuestTransactionDetailsPojo> call, Response<GuestTransactionDetailsPojo> response) {
                if (response.isSuccessful()){
                    GuestTransactionDetailsPojo guestTransactionDetailsPojo=response.body();
                    jsonResultInterface.getJsonResult(guestTransactionDetailsPojo,requestCode);
                }
            }

            @Override
            public void onFailure(Call<GuestTransactionDetailsPojo> call, Throwable t) {
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
            }
        });
    }


    /**
     * latitude and longitude are strings passed through as given, with no formatting or range
     * check here; no spinner is shown, so it does not interrupt the screen.
     */
    public static void updateLocationApi(Activity context, String driver_id,String auth_key,String user_type,String latitude,String longitude, final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        // user_type goes after latitude and longitude in the call.
        Call<PasswordPojo> call = APIClient.getRetrofit().updateLocation(driver_id,auth_key,latitude,longitude,user_type);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                if (response.isSuccessful()){
                    PasswordPojo passwordPojo=response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));

            }
        });

    }

    /**
     * Shows a spinner and sends trial id, auth key, client id and user type in the order received;
     * nothing is read from storage.
     */
    public static void trialInfoApi(Activity context, String trial_id,String auth_key,String client_id,String user_type, final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        final ProgressDialog dialog = showProgressDialog(context);
        Call<TrialInfoDetailsPojo> call= APIClient.getRetrofit().trialInfo(trial_id,auth_key,client_id,user_type);
        call.enqueue(new Callback<TrialInfoDetailsPojo>() {
            @Override
            public void onResponse(Call<TrialInfoDetailsPojo> call, Response<TrialInfoDetailsPojo> response) {
                dialog.dismiss();

                if (response.isSuccessful()){
                    TrialInfoDetailsPojo trialInfoDetailsPojo=response.body();
                    jsonResultInterface.getJsonResult(trialInfoDetailsPojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<TrialInfoDetailsPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));

            }
        });

    }

    /**
     * Every value, including date and route_id, comes from the caller; nothing is read from
     * SharedPrefrence, so the stored date plays no part in this request.
     */
    public static void updateTrialStatus(Activity context, String client_id,String auth_key,String user_type,String driver_id,String trial_id,String admin_id,String time,String status,String route_id,String day,String date,String amount,String is_free_product_delivered,String free_product_delivery_date,String free_product_delivery_time, final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        final ProgressDialog dialog = showProgressDialog(context);
        // amount moves to the last argument, after the three free-product fields.
        Call<PasswordPojo> call= APIClient.getRetrofit().updateStatus(client_id,auth_key,user_type,driver_id,trial_id,admin_id,time,status,route_id,day,date,is_free_product_delivered, free_product_delivery_date,free_product_delivery_time,amount);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                dialog.dismiss();

                if (response.isSuccessful()){
                    PasswordPojo passwordPojo=response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));

            }
        });

    }
    /**
     * Shows a spinner; amount keeps its place right after payment_type here, unlike
     * updateTrialStatus, where it moves to the end.
     */
    public static void updatePaymentTrialStatus(Activity context, String client_id,String auth_key,String user_type,String driver_id,String trial_id,String admin_id,String time,String payment_type,String amount,String day,String date, final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        final ProgressDialog dialog = showProgressDialog(context);
        // Carries the same leading fields as updateTrialStatus but drops status, route_id and the
        // free-product fields, adding payment_type. It calls the paymentUpdateStatus endpoint.
        Call<PasswordPojo> call= APIClient.getRetrofit().paymentUpdateStatus(client_id,auth_key,user_type,driver_id,trial_id,admin_id,time,payment_type,amount,day,date);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                dialog.dismiss();

                if (response.isSuccessful()){
                    PasswordPojo passwordPojo=response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));

            }
        });

    }

    /**
     * No spinner. Sends a client id and no user_type, unlike updateLocationApi, which sends a
     * driver id and user_type.
     */
    public static void updateLocationClientApi(Activity context, String client_id,String auth_key,String address,String latitude,String longitude,String house_no, final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        // Adds the stored date and then house_no after the coordinates and address.
        Call<PasswordPojo> call = APIClient.getRetrofit().updateClientLocation(client_id,auth_key,latitude,longitude,address,SharedPrefrence.getDate("date",""),house_no);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                if (response.isSuccessful()){
                    PasswordPojo passwordPojo=response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode);
                }

            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));

            }
        });

    }

    /**
     * Sends only four values and no auth key or user type. Its reply is a ProductsPOJO, the same
     * type productsApi returns.
     */
    public static void changeStatus(Activity mcontext,String cid,String daily_order,String admin_id,String time, final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        final ProgressDialog dialog = showProgressDialog(mcontext);
        // daily_order comes before cid in the call, the reverse of the parameter order.
        Call<ProductsPOJO> call= APIClient.getRetrofit().changeOrderStatus(daily_order,cid,admin_id,time);
        call.enqueue(new Callback<ProductsPOJO>() {
            @Override
            public void onResponse(Call<ProductsPOJO> call, Response<ProductsPOJO> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    ProductsPOJO productsPojo=response.body();
                    jsonResultInterface.getJsonResult(productsPojo,requestCode);
                }
            }

            @Override
            public void onFailure(Call<ProductsPOJO> call, Throwable t) {
                dialog.dismiss();
                // The only failure handler here that shows check_internet instead of
                // poor_connection.
                GlobalFunction.Toast(mcontext, mcontext.getString(R.string.check_internet));
            }
        });

    }

    /**
     * No spinner, so the caller's screen stays usable while the change is in flight; status is
     * sent as the caller gives it.
     */
    public static void deactivateClient(Activity mcontext,String cId,String auth_key,String admin_id,String user_type,String status,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        // admin_id is sent first, ahead of cId, and status goes last.
        Call<PasswordPojo> call = APIClient.getRetrofit().getDeactivateStatus(admin_id,cId,auth_key,user_type,status);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                if (response.isSuccessful()) {
                    PasswordPojo passwordPojo = response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode);
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                GlobalFunction.Toast(mcontext, mcontext.getString(R.string.poor_connection));
            }
        });
    }

    /**
     * The activity is used for both the dialog and the toast.
     */
    public static void getPaymentHistory(Activity activity,String driver_id,String user_type,String auth_key,String client_id,String admin_id, JsonResultInterface jsonResultInterface,RequestCode requestCode)
    {
        // jsonResultInterface, requestCode and activity are not declared final but are read in the
        // callbacks, which Java allows only while they stay effectively final; reassigning any of
        // them in this method would stop it compiling.
        final ProgressDialog dialog = showProgressDialog(activity);
        // The reply is a PaymentPOJO, handed whole to the listener.
        Call<PaymentPOJO> call= APIClient.getRetrofit().setClientPaymentDetail(driver_id,user_type,auth_key,client_id,admin_id);
        call.enqueue(new Callback<PaymentPOJO>() {
            @Override
            public void onResponse(Call<PaymentPOJO> call, Response<PaymentPOJO> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    PaymentPOJO paymentPOJO = response.body();
                    jsonResultInterface.getJsonResult(paymentPOJO,requestCode );
                }
            }

            @Override
            public void onFailure(Call<PaymentPOJO> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(activity,activity.getString(R.string.poor_connection));
            }
        });
    }


    /**
     * amount, method and remarks are strings sent unchanged; nothing here checks that amount is
     * numeric or non-empty.
     */
    public static void getPayment(Activity activity, String remarks,String did,String user_type,String auth_key,String method,String client_id,String admin_id,String amount,
                                  JsonResultInterface jsonResultInterface,RequestCode requestCode)
    {
        final ProgressDialog dialog = showProgressDialog(activity);
        // The stored date is sent before amount. remarks and admin_id go last, after the stored
        // route_id.
        Call<PasswordPojo> call= APIClient.getRetrofit().setClientPayment(did,user_type,auth_key,client_id,SharedPrefrence.getDate("date",""),amount,method,SharedPrefrence.getAuthenticate("route_id",""),remarks,admin_id);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    PasswordPojo passwordPojo = response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode );
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(activity,activity.getString(R.string.poor_connection));
            }
        });
    }
    /**
     * Sixteen field strings go out and none is read from storage; route_id here is the caller's
     * value, not the stored one.
     */
    public static void createClient(Activity activity, String user_type, String auth_key, String mobile, String route_id, String email, String client_unique_id, String admin_id, String name, String sr_no, String password, String area_id, String status, String address, String house_no, String alternative_mobile, String notification_type, JsonResultInterface jsonResultInterface, RequestCode requestCode)
    {
        final ProgressDialog dialog = showProgressDialog(activity);
        // The service takes these fields in a very different order from this method's parameters
        // (alternative_mobile, notification_type, house_no, address and so on). Match each position
        // to the interface when changing either side.
        Call<PasswordPojo> call= APIClient.getRetrofit().createClientAPi(user_type,auth_key,alternative_mobile,notification_type,house_no,address,status,area_id,password,sr_no,name,client_unique_id,email,route_id,mobile,admin_id);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    PasswordPojo passwordPojo = response.body();
                    jsonResultInterface.getJsonResult(passwordPojo,requestCode );
                }
            }

            @Override
            public void onFailure(Call<PasswordPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(activity,activity.getString(R.string.poor_connection));
            }
        });
    }

    public static void checkAppVersion(Activity activity, JsonResultInterface jsonResultInterface, RequestCode requestCode)
    {
        // The fixed "2" is the only argument; no auth key, user type or stored value is sent, and
        // no spinner is shown.
        Call<VersionPOJO> call= APIClient.getRetrofit().versionAppApi("2");
        call.enqueue(new Callback<VersionPOJO>() {
            @Override
            public void onResponse(Call<VersionPOJO> call, Response<VersionPOJO> response) {
                if (response.isSuccessful()){
                    VersionPOJO versionPOJO = response.body();
                    jsonResultInterface.getJsonResult(versionPOJO,requestCode );
                }
            }

            @Override
            public void onFailure(Call<VersionPOJO> call, Throwable t) {
                // On failure only the toast appears, so a caller waiting on the version result
                // gets no callback.
                GlobalFunction.Toast(activity, activity.getString(R.string.poor_connection));
            }
        });
    }
}
