/*
 * Source of push tokens, returned asynchronously along with a short service name.
 */
package com.zaltatec.studio.sdk.interfacesToSDK.token;

public interface TokenProvider {
    void getToken(TokenCallback tokenCallback);

    String getServiceName();
}
