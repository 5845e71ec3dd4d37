/*
 * Retrofit description of the status upload. It is a POST to statuses/ relative to the client's
 * base URL, with the Status as its JSON body and the Authorization and X-UCP-Message-Id headers
 * taken from the arguments.
 */
package com.zaltatec.studio.sdk.interfacesToSDK.remote;

import com.zaltatec.studio.sdk.interfacesToSDK.model.MyResponse;
import com.zaltatec.studio.sdk.interfacesToSDK.model.Status;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIServiceStatus {
    @Headers("Content-Type:application/json")
    @POST("statuses/")
    public Call<MyResponse> sendStatus(@Header("Authorization") String authorization,
                                       @Header("X-UCP-Message-Id") String idRequest,
                                       @Body Status model);
}
