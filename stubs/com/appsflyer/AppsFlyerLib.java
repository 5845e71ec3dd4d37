// Stand-in for the AppsFlyer SDK, which no registry here serves: the uninstall token is kept and logged on this device, nothing is sent.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

/** The attribution client; it only keeps the push token it is given for uninstall measurement. */
public final class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private volatile String uninstallToken;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void updateServerUninstallToken(Context context, String token) {
        uninstallToken = token;
        Log.d(TAG, "uninstall token updated");
    }

    /** The last push token given for uninstall measurement, or null. */
    public String getUninstallToken() {
        return uninstallToken;
    }
}
