/*
 * Retrofit description of the token upload. It is a POST to statuses/token/ with the Token as its
 * JSON body and the caller's Authorization header; unlike the status call, it sends no message-id
 * header.
 */
package com.zaltatec.studio.sdk.interfacesToSDK.remote;

import com.zaltatec.studio.sdk.interfacesToSDK.model.MyResponse;
import com.zaltatec.studio.sdk.interfacesToSDK.model.Token;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIServiceToken {
    @Headers("Content-Type:application/json")
    @POST("statuses/token/")
    public Call<MyResponse> sendToken(@Header("Authorization") String authorization,
                                      @Body Token model);
}
