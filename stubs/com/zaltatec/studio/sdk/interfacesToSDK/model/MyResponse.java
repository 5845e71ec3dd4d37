// Stand-in for MyResponse of the UCP push SDK (com.zaltatec.studio.sdk), which no registry serves: the
// tree holds part of the SDK, this class is written from its callers there.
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
