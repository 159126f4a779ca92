package com.dortavo.dairysaathi.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The back end's addresses and the Retrofit service. BASE_URL (which ends in "/") also prefixes
 * the relative product image paths. Both addresses are on this machine; tests and the start point
 * them at the port the back end listens on.
 */
public class APIClient {

    public static String BASE_URL = "http://localhost:8080/";
    public static String SOCKET_URL = "http://localhost:8081";
    public static final String ADD_PRODUCTS = "index.php?mobile/driverAddPickedPackets";
    public static final String EDIT_PRODUCTS = "index.php?mobile/driverEditPickedPackets";

    private static Retrofit retrofit;

    public static APIInterface getRetrofit() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(APIInterface.class);
    }
}
