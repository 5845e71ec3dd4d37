// Stand-in for Extra of the UCP push SDK (com.zaltatec.studio.sdk), which no registry serves: the
// tree holds part of the SDK, this class is written from its callers there.
package com.zaltatec.studio.sdk.interfacesToSDK.model;

import android.os.Build;

import androidx.annotation.Keep;

/**
 * Device details sent with every token and status: filled from android.os.Build when created.
 */
@Keep
public class Extra {

    public String model;
    public String name;
    public String systemVersion;

    public Extra() {
        this.model = Build.MODEL;
        this.name = Build.MANUFACTURER;
        this.systemVersion = Build.VERSION.RELEASE;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getSystemVersion() {
        return systemVersion;
    }
}
