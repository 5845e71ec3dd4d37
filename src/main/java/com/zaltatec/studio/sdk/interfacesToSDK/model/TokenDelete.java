/*
 * The JSON body of the DELETE on statuses/token/, with a token and a date field. @Keep keeps it
 * from being shrunk away.
 */
package com.zaltatec.studio.sdk.interfacesToSDK.model;

import androidx.annotation.Keep;

import com.zaltatec.studio.sdk.utilities.UCPLogger;

@Keep
public class TokenDelete extends Model {

    public String token;
    public String date;

    public TokenDelete(String token, String uuid) {
        this.token = token;
        this.date = uuid;
    }

    public TokenDelete(UCPLogger ucpLogger) {
    }
}
