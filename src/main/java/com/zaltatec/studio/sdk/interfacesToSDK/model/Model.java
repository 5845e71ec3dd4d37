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
