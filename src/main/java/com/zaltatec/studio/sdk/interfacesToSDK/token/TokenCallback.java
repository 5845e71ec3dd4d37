package com.zaltatec.studio.sdk.interfacesToSDK.token;

/**
 * Receives the outcome of TokenProvider.getToken: exactly one of the two methods is called, on the
 * provider's thread.
 */
public interface TokenCallback {
    void onTokenReceived(String token);

    void onError(TokenException exception);
}
