// Stand-in for Model of the UCP push SDK (com.zaltatec.studio.sdk), which no registry serves: the
// tree holds part of the SDK, this class is written from its callers there.
package com.zaltatec.studio.sdk.interfacesToSDK.model;

import androidx.annotation.Keep;

/**
 * Base of every message the SDK posts to the UCP server. Senders set the attempt number and the
 * readable send reason before each send; both go into the JSON body.
 */
@Keep
public class Model {

    public int retry;
    public String mobile_trigger;
}
