package com.zaltatec.studio.sdk.interfacesToSDK.model;

import androidx.annotation.Keep;

/**
 * Body of the UCP server's answer; Senders treat status "SUCCESS" as delivered.
 */
@Keep
public class MyResponse {

    public String status;

    public String getStatus() {
        return status;
    }
}
