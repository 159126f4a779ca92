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

/**
 * Static wrappers around the Retrofit service from APIClient. Each method enqueues one
 * asynchronous call and returns at once. A successful body goes to jsonResultInterface along with
 * the caller's requestCode, so one listener can serve several requests and tell them apart. A
 * non-2xx response reaches no listener and shows no toast.
 */
public class ApiRequest {


    /**
     * The spinner showProgressDialog showed last. Each request keeps the one it showed and
     * dismisses only that.
     */
    public static ProgressDialog dialog;

    /**
     * Shows a new spinner on the given activity and stores it in the shared field. It is not
     * cancelable, so the back button cannot close it; only a dismiss call made in a request
     * callback does.
     */
    public static ProgressDialog showProgressDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("please wait...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();
        return dialog;
    }

    public static void availableTrials( Activity context,String driver,String token, String route_id, final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        Call<ActiveTrialsPojo> call= APIClient.getRetrofit().activeTrials(driver,token,route_id);
        call.enqueue(new Callback<ActiveTrialsPojo>() {
            @Override
            public void onResponse(Call<ActiveTrialsPojo> call, Response<ActiveTrialsPojo> response) {

                // Only a 2xx status is passed on; any other status is dropped without a message.
                // Retrofit gives a null body for a 204 or 205 reply, so the listener can receive
                // null here.
                if (response.isSuccessful()){
                    ActiveTrialsPojo activeTrialsPojo=response.body();
                    jsonResultInterface.getJsonResult(activeTrialsPojo, requestCode);
                }
            }

            @Override
            public void onFailure(Call<ActiveTrialsPojo> call, Throwable t) {
                // onFailure covers transport errors and bodies the converter cannot read. The
                // listener is never called in that case, so callers must not wait on it for a
                // result. The callback also keeps a reference to the activity until the call
                // finishes.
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
        final ProgressDialog dialog = showProgressDialog(mContext);
        Call<LoginPojo> call= APIClient.getRetrofit().login(mobile,password,isChecked);
        call.enqueue(new Callback<LoginPojo>() {
            @Override
            public void onResponse(Call<LoginPojo> call, Response<LoginPojo> response) {
                dialog.dismiss();
                if (response.isSuccessful()){
                    LoginPojo loginPojo=response.body();
                    jsonResultInterface.getJsonResult(loginPojo,requestCode );
                }
            }

            @Override
            public void onFailure(Call<LoginPojo> call, Throwable t) {
                dialog.dismiss();
                GlobalFunction.Toast(mContext,mContext.getString(R.string.poor_connection));
            }
        });
    }

    public static void productsApi( Activity context, String client_id, String route_id,String area_id,String type, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // Argument order follows the service interface, not this method's parameters. Besides the
        // caller's route_id, it also sends the stored date and the stored route_id from
        // SharedPrefrence, so both route values reach the server.
        Call<ProductsPOJO> call = APIClient.getRetrofit().getProducts(client_id, route_id,area_id,SharedPrefrence.getDate("date",""),SharedPrefrence.getAuthenticate("route_id",""),type);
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
     * No spinner is shown for this request.
     */
    public static void getDriverDashboard( Activity context, String driver_id, String route_id, String area_id, String date, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {


        // Sends the stored date as well as the date argument. The two go as separate fields and
        // are not compared here.
        Call<DriverInfoPojo> call = APIClient.getRetrofit().getDriverInfo(driver_id, route_id, area_id,SharedPrefrence.getDate("date",""),date);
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


    public static void getOrderDates( Activity context, String driver_id, String route_id, String area_id, String query, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {


        // Unlike most requests here, the date comes from GlobalFunction.getCurrentDate() at call
        // time, not from the stored "date" preference.
        Call<FilterDates> call = APIClient.getRetrofit().getDatesInfo(driver_id, route_id, area_id,GlobalFunction.getCurrentDate(),query);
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

    public static void getAreas( Activity context, String driver_id, String route_id,String token, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {


        // Only the three arguments are sent, with no stored preference values.
        Call<AreasPOJO> call = APIClient.getRetrofit().getAreasInfo(driver_id, route_id, token);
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

    public static void ResetPassword(Activity mContext, String mobile, final JsonResultInterface jsonResultInterface, final RequestCode requestCode)
    {
        final ProgressDialog dialog = showProgressDialog(mContext);
        // The second argument is always false for this call.
        Call<PasswordPojo> call= APIClient.getRetrofit().resetPassword(mobile,false);
        call.enqueue(new Callback<PasswordPojo>() {
            @Override
            public void onResponse(Call<PasswordPojo> call, Response<PasswordPojo> response) {
                // Dismissed before the status check, so the spinner closes for any HTTP status,
                // not only on success.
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


    public static void getClientdetail(Activity context,String driver,String route_id,String area_id,String client_id,String name, String address,String phone,String landmark,String town, HashMap<String, String> body, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // name, address, phone, landmark and town go as separate arguments next to the body map.
        // This method sends the map's keys and values exactly as the caller built them. The stored
        // date and then the stored route_id follow the town argument.
        Call<PasswordPojo> call = APIClient.getRetrofit().setClientDetail(driver,route_id,area_id,client_id,name,address,phone,landmark,town,SharedPrefrence.getDate("date",""),SharedPrefrence.getAuthenticate("route_id",""),body);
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

    public static void getProductInfoEdit(Activity context,String driver,String route_id,String area_id,String client_id,String order_id,String type,String price, String total, HashMap<String, String> params, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // The status argument is always "Delivered" here. total, order_id, price and type are
        // passed in a different order from this method's own parameters.
        Call<PasswordPojo> call = APIClient.getRetrofit().setEditOrderInfo(driver,route_id,area_id,client_id,SharedPrefrence.getDate("date",""),total,order_id,price,type,"Delivered",params);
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
    public static void getProductUpdate(Activity context,String driver,String route_id,String area_id,String client_id,String order_id, HashMap<String, String> params, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // order_id is followed by the stored route_id and then the stored date. Keep that order
        // matched to the service interface.
        Call<PasswordPojo> call = APIClient.getRetrofit().updateProducts(driver,route_id,area_id,client_id,order_id,SharedPrefrence.getAuthenticate("route_id",""),SharedPrefrence.getDate("date",""),params);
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
    public static void getLeftProductDetail(Activity context,String driver,String route_id,String area_id,String order_id, HashMap<String, String> params, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // Sends the stored date but not the stored route_id.
        Call<PasswordPojo> call = APIClient.getRetrofit().setLeftPackets(driver,route_id,area_id,order_id,SharedPrefrence.getDate("date",""),params);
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
    public static void getLeftDamagedProductDetail(Activity context,String driver,String route_id,String area_id,String order_id, HashMap<String, String> params, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // Takes the same arguments as getLeftProductDetail but calls a different endpoint,
        // setCompleteTransaction.
        Call<PasswordPojo> call = APIClient.getRetrofit().setCompleteTransaction(driver,route_id,area_id,order_id,SharedPrefrence.getDate("date",""),params);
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
    public static void getPostZeroOrder(Activity context,String driver,String route_id,String area_id,String order_id,String packayer_dairt,String quantity,String value, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // value is sent before the stored date, and quantity goes last, unlike this method's
        // parameter order.
        Call<PasswordPojo> call = APIClient.getRetrofit().setZeroDataApi(driver,route_id,area_id,order_id,packayer_dairt,value,SharedPrefrence.getDate("date",""),quantity);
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
    public static void setNewOrderPackets(Activity context,String driver,String route_id,String area_id,String client_id,String order_id, String packet,String quantity,String price,String total,String paid,String balance,HashMap<String, String> map, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // quantity comes before packet in the call even though the parameters list packet first.
        // The stored date and then the stored route_id are placed between balance and the map.
        Call<PasswordPojo> call = APIClient.getRetrofit().setNewOrder(driver,route_id,area_id,client_id,order_id,quantity,packet,price,total,paid,balance,SharedPrefrence.getDate("date",""),SharedPrefrence.getAuthenticate("route_id",""),map);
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
     * No spinner is shown for this request.
     */
    public static void getClientMessges( Activity context, String driver_id,String route_id, String area_id,String token, final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        Call<MessgesPojo> call= APIClient.getRetrofit().getClientMessages(driver_id,route_id,area_id,SharedPrefrence.getDate("date",""),token);
        call.enqueue(new Callback<MessgesPojo>() {
            @Override
            public void onResponse(Call<MessgesPojo> call, Response<MessgesPojo> response) {
                if (response.isSuccessful()){
                    // The listener gets the message list itself rather than the MessgesPojo
                    // wrapper, so its result type differs from the other methods here.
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

    public static void getClientOrder( Activity context, String driver_id,String route_id,String area_id,String query,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        final ProgressDialog dialog = showProgressDialog(context);
        // query is sent after the stored date.
        Call<Order> call= APIClient.getRetrofit().getClientOrder(driver_id,route_id,area_id,SharedPrefrence.getDate("date",""),query);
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
                GlobalFunction.Toast(context, context.getString(R.string.poor_connection));
                dialog.dismiss();
            }
        });
    }

    public static void getDeliveryStatus( Activity context,boolean isdialog, String driver_id,String route_id,String area_id,String client_id,String query,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        // A new spinner is shown only when isdialog is true.
        final ProgressDialog dialog = isdialog ? showProgressDialog(context) : null;
        // After client_id this sends the stored route_id, not the stored date.
        Call<Clientpojo> call= APIClient.getRetrofit().getDeliveryStatus(driver_id,route_id,area_id,client_id,SharedPrefrence.getAuthenticate("route_id",""),query);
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

    public static void getFailedStatus( Activity context,String driver_id,String route_id,String area_id,String query,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        // Sends both the stored date and the stored route_id, ahead of query.
        Call<Clientpojo> call= APIClient.getRetrofit().getFailedStatus(driver_id,route_id,area_id,SharedPrefrence.getDate("date",""),SharedPrefrence.getAuthenticate("route_id",""),query);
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





    public static void getDeactivatedStatus( Activity context,String ramdom_id, String driver_id,String route_id,String area_id,String text,String mssge,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        // area_id goes last, after the stored date and route_id, not in the position the parameter
        // list suggests.
        Call<DeactivatedPOJO> call= APIClient.getRetrofit().getDeactivatedStatus(ramdom_id,driver_id,route_id,text,mssge,SharedPrefrence.getDate("date",""),SharedPrefrence.getAuthenticate("route_id",""),area_id);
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

    public static void getClients( Activity context, String driver_id,String route_id,String area_id,String query,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        // Sends the stored route_id but no stored date.
        Call<DeactivatedPOJO> call= APIClient.getRetrofit().getClientsStatus(driver_id,route_id,area_id,SharedPrefrence.getAuthenticate("route_id",""),query);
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


    public static void getClientsIncome( Activity context,String driver_id,String route_id,String area_id,String month,String client,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        // client is sent before month, the reverse of this method's parameter order.
        Call<CollectionResponse> call= APIClient.getRetrofit().getClientsIncome(driver_id,route_id,area_id,client,month);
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
     * Takes the same parameters as getClientsIncome but calls a different endpoint,
     * getClientsIncomeClient.
     */
    public static void getClientIncome( Activity context,String driver_id,String route_id,String area_id,String month,String client,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        Call<CollectionResponse> call= APIClient.getRetrofit().getClientsIncomeClient(driver_id,route_id,area_id,client,month);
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

    public static void getGuestTransApi(Activity context,String did,String rId,String aId,String dates,final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        // Sends the stored date followed by the dates argument.
        Call<Order> call= APIClient.getRetrofit().getGuestTransactions(did,rId,aId,SharedPrefrence.getDate("date",""),dates);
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


    public static void getGuestTransDetailApi(Activity context,String  driver_id,String routeId,String areaId,String cId,String query,final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        // No stored preference values are added to this request.
        Call<GuestTransactionDetailsPojo> call= APIClient.getRetrofit().getGuestTransactionsDetails(driver_id,routeId,areaId,cId,query);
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


    public static void updateLocationApi(Activity context, String driver_id,String route_id,String area_id,String latitude,String longitude, final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        // area_id goes after latitude and longitude in the call.
        Call<PasswordPojo> call = APIClient.getRetrofit().updateLocation(driver_id,route_id,latitude,longitude,area_id);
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

    public static void trialInfoApi(Activity context, String driver_id,String routeId,String areaId,String id, final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        // The spinner is dismissed on both paths, before the status is checked.
        final ProgressDialog dialog = showProgressDialog(context);
        Call<TrialInfoDetailsPojo> call= APIClient.getRetrofit().trialInfo(driver_id,routeId,areaId,id);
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

    public static void updateTrialStatus(Activity context, String driver_id,String routeId,String areaId,String trialCode,String cid,String product,String pQuantity,String ePrice,String tAmout,String pAmout,String bAmout,String remarks,String dateL,String time,String status, final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        final ProgressDialog dialog = showProgressDialog(context);
        // remarks moves to the last argument, after dateL, time and status.
        Call<PasswordPojo> call= APIClient.getRetrofit().updateStatus(driver_id,routeId,areaId,trialCode,cid,product,pQuantity,ePrice,tAmout,pAmout,bAmout,dateL, time,status,remarks);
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
    public static void updatePaymentTrialStatus(Activity context, String driver_id,String route_id,String areaId,String trialCode,String cid,String product,String pQuantity,String ePrice,String tAmout,String pAmout,String bAmout, final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        final ProgressDialog dialog = showProgressDialog(context);
        // Carries the same leading fields as updateTrialStatus but drops remarks, date, time and
        // status. It calls the paymentUpdateStatus endpoint.
        Call<PasswordPojo> call= APIClient.getRetrofit().paymentUpdateStatus(driver_id,route_id,areaId,trialCode,cid,product,pQuantity,ePrice,tAmout,pAmout,bAmout);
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

    public static void updateLocationClientApi(Activity context, String driver_id,String route_id,String area_id,String latitude,String longitude,String cId, final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        // Adds the stored date and then the client id after the coordinates and area_id.
        Call<PasswordPojo> call = APIClient.getRetrofit().updateClientLocation(driver_id,route_id,latitude,longitude,area_id,SharedPrefrence.getDate("date",""),cId);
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

    public static void changeStatus(Activity mcontext,String cid,String did,String status,String delivery_name, final JsonResultInterface jsonResultInterface, final RequestCode requestCode){
        final ProgressDialog dialog = showProgressDialog(mcontext);
        // did comes before cid in the call, the reverse of the parameter order.
        Call<ProductsPOJO> call= APIClient.getRetrofit().changeOrderStatus(did,cid,status,delivery_name);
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
                // Shows the check_internet message rather than poor_connection.
                GlobalFunction.Toast(mcontext, mcontext.getString(R.string.check_internet));
            }
        });

    }

    public static void deactivateClient(Activity mcontext,String cId,String message,String reason,String desc,String id,final JsonResultInterface jsonResultInterface, final RequestCode requestCode) {
        // reason is sent first, ahead of cId, and id goes last.
        Call<PasswordPojo> call = APIClient.getRetrofit().getDeactivateStatus(reason,cId,message,desc,id);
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
    public static void getPaymentHistory(Activity activity,String cId,String rId,String aId,String cId1,String query, JsonResultInterface jsonResultInterface,RequestCode requestCode)
    {
        final ProgressDialog dialog = showProgressDialog(activity);
        Call<PaymentPOJO> call= APIClient.getRetrofit().setClientPaymentDetail(cId,rId,aId,cId1,query);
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


    public static void getPayment(Activity activity, String id,String did,String rId,String aId,String name,String mobile,String cId,String date,
                                  JsonResultInterface jsonResultInterface,RequestCode requestCode)
    {
        final ProgressDialog dialog = showProgressDialog(activity);
        // The stored date is sent before the date argument. id and cId go last, after the stored
        // route_id.
        Call<PasswordPojo> call= APIClient.getRetrofit().setClientPayment(did,rId,aId,mobile,SharedPrefrence.getDate("date",""),date,name,SharedPrefrence.getAuthenticate("route_id",""),id,cId);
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
    public static void createClient(Activity activity, String cId, String rId, String aId, String name, String mobile, String email, String address, String town, String landmark, String pincode, String country, String state, String password, String latitude, String longitude, String extra, JsonResultInterface jsonResultInterface, RequestCode requestCode)
    {
        final ProgressDialog dialog = showProgressDialog(activity);
        // The service takes these fields in a very different order from this method's parameters
        // (longitude, extra, latitude, password and so on). Match each position to the interface
        // when changing either side.
        Call<PasswordPojo> call= APIClient.getRetrofit().createClientAPi(cId,rId,longitude,extra,latitude,password,state,country,pincode,landmark,town,email,mobile,name,aId,address);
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
        // The argument is fixed at "2" for every call.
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
                GlobalFunction.Toast(activity, activity.getString(R.string.poor_connection));
            }
        });
    }
}
