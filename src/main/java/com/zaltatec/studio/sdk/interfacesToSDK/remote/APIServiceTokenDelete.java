/*
 * Retrofit description of token removal. It is a DELETE to statuses/token/ that carries a JSON
 * body; hasBody = true is needed because Retrofit rejects @Body on a method without a body.
 */
package com.zaltatec.studio.sdk.interfacesToSDK.remote;

import com.zaltatec.studio.sdk.interfacesToSDK.model.MyResponse;
import com.zaltatec.studio.sdk.interfacesToSDK.model.TokenDelete;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface APIServiceTokenDelete {
    @Headers("Content-Type:application/json")
    @HTTP (method = "DELETE", path = "statuses/token/", hasBody = true)
    public Call<MyResponse> sendTokenDelete(@Header("Authorization") String authorization,
                                            @Body TokenDelete model);
}
