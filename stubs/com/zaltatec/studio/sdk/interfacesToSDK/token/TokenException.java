// Stand-in for TokenException of the UCP push SDK (com.zaltatec.studio.sdk), which no registry serves: the
// tree holds part of the SDK, this class is written from its callers there.
package com.zaltatec.studio.sdk.interfacesToSDK.token;

/**
 * A push token could not be obtained; the message names the provider and its error.
 */
public class TokenException extends Exception {
    public TokenException(String message) {
        super(message);
    }
}
