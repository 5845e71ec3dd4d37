/*
 * Fetches a Huawei push token for the given app id on a new background thread and reports success
 * or an ApiException status code through the callback, with the service name "hpk".
 */
package com.zaltatec.studio.sdk.token;

import android.content.Context;

import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenCallback;
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenException;
import com.zaltatec.studio.sdk.interfacesToSDK.token.TokenProvider;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

public class HpkTokenProvider implements TokenProvider {
    private final Context context;
    private final String appId;

    public HpkTokenProvider(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void getToken(final TokenCallback tokenCallback) {
        // HmsInstanceId.getToken blocks, so it runs off the caller's thread; the callback is
        // therefore invoked on that new thread, not the caller's.
        new Thread(() -> requestToken(this, tokenCallback)).start();
    }

    private static void requestToken(HpkTokenProvider hpkTokenProvider, TokenCallback tokenCallback) {
        try {
            String aaidToken = HmsInstanceId.getInstance(hpkTokenProvider.context).getToken(hpkTokenProvider.appId, "HCM");

            tokenCallback.onTokenReceived(aaidToken);
        } catch (ApiException e) {
            // Only ApiException is caught, and only its status code goes into the message; other
            // exceptions end the thread without calling the callback.
            tokenCallback.onError(new TokenException("HMS error: " + e.getStatusCode()));
        }
    }

    @Override
    public String getServiceName() {
        return "hpk";
    }
}
