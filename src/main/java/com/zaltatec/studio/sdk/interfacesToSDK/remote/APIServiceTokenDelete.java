package com.zaltatec.studio.sdk.interfacesToSDK.remote;

import com.zaltatec.studio.sdk.interfacesToSDK.model.MyResponse;
import com.zaltatec.studio.sdk.interfacesToSDK.model.TokenDelete;

import sw.Call;

import uw.Body;
import uw.HTTP;
import uw.Header;
import uw.Headers;

public interface APIServiceTokenDelete {
    @Headers("Content-Type:application/json")
    @HTTP (method = "DELETE", path = "statuses/token/", hasBody = true)
    public Call<MyResponse> sendTokenDelete(@Header("Authorization") String authorization,
                                            @Body TokenDelete model);
}
