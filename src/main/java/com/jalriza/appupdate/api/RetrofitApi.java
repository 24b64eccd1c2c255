package com.jalriza.appupdate.api;

import android.content.Context;

import com.jalriza.baselibrary.app.AppContext;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitApi {
    private static final String TAG="RetrofitApi";
    private static final String DEFAULT_SERVER = "203.0.113.10";

    private API mApi;

    public API getApi() {
        return mApi;
    }

    private RetrofitApi() {

        try {
            // The update server's host is a setting ("server" in the app's "getIp" preferences).
            mApi = create(AppContext.context.getSharedPreferences("getIp", Context.MODE_PRIVATE)
                    .getString("server", DEFAULT_SERVER));
        } catch (Exception e) {
            e.printStackTrace();
            // The setting is not a valid host, so the default host is used instead.
            mApi = create(DEFAULT_SERVER);
        }

    }

    private static API create(String server) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://" + server + ":8081/listenTestDataService/")
                .client(new OkHttpClient())
                .build().create(API.class);
    }

    public static RetrofitApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RetrofitApi INSTANCE = new RetrofitApi();
    }
}
