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
