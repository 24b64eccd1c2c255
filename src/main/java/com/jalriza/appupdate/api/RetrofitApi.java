package com.jalriza.appupdate.api;

import android.content.Context;

import com.jalriza.baselibrary.app.AppContext;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitApi {
    private static final String TAG="RetrofitApi";

    private API mApi;

    public API getApi() {
        return mApi;
    }

    private RetrofitApi() {

        try {
            mApi = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    // The update server's host is a setting ("server" in the app's "getIp" preferences).
                    .baseUrl("http://" + AppContext.context.getSharedPreferences("getIp", Context.MODE_PRIVATE)
                            .getString("server", "203.0.113.10") + ":8081/listenTestDataService/")
                    .client(new OkHttpClient())
                    .build().create(API.class);
        } catch (Exception e) {
            e.printStackTrace();
            // The setting is not a valid host, so the default host is used instead.
            mApi = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("http://203.0.113.10:8081/listenTestDataService/")
                    .client(new OkHttpClient())
                    .build().create(API.class);
        }

    }

    public static RetrofitApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RetrofitApi INSTANCE = new RetrofitApi();
    }
}
