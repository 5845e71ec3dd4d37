// Stand-in for TokenCallback of the UCP push SDK (com.zaltatec.studio.sdk), which no registry serves: the
// tree holds part of the SDK, this class is written from its callers there.
package com.zaltatec.studio.sdk.interfacesToSDK.token;

/**
 * Receives the outcome of TokenProvider.getToken: exactly one of the two methods is called, on the
 * provider's thread.
 */
public interface TokenCallback {
    void onTokenReceived(String token);

    void onError(TokenException exception);
}
