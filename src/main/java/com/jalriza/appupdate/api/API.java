/*
 * Retrofit interface with two calls: one checks the product version and the other downloads a
 * file. Both return the raw ResponseBody, so callers parse it themselves.
 */
package com.jalriza.appupdate.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface API {

    @GET("product_version.php")
    Call<ResponseBody> checkVersion(@Query("applicationType") String applicationType,
                @Query("catalog") String catalog,
                @Query("deviceType") String deviceType,
                @Query("appId") String appId,
                @Query("all") String all,
                @Query("versionNumber") String versionNumber);

    /**
     * Streaming keeps the body from being read into memory all at once; a Range value such as
     * "bytes=1024-" asks the server to start at that byte offset.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url, @Header("Range") String range);
}
