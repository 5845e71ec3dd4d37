package com.zaltatec.studio.sdk.interfacesToSDK.remote;

import com.zaltatec.studio.sdk.interfacesToSDK.model.MyResponse;
import com.zaltatec.studio.sdk.interfacesToSDK.model.Token;

import sw.Call;

import uw.Body;
import uw.Header;
import uw.Headers;
import uw.POST;

public interface APIServiceToken {
    /**
     * Posts the token to statuses/token/, with no message-id header, unlike status sends.
     */
    @Headers("Content-Type:application/json")
    @POST("statuses/token/")
    public Call<MyResponse> sendToken(@Header("Authorization") String authorization,
                                      @Body Token model);
}
