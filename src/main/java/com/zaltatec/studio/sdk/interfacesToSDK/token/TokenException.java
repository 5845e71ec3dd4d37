package com.zaltatec.studio.sdk.interfacesToSDK.token;

/**
 * A push token could not be obtained; the message names the provider and its error.
 */
public class TokenException extends Exception {
    public TokenException(String message) {
        super(message);
    }
}
