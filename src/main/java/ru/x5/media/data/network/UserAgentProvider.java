/*
 * Builds a User-Agent string from the current TargetContextStore state and the SDK version each
 * time get is called. Any app or device field that is null or blank falls back to a fixed
 * placeholder, so the result always has the shape name/version AdSDK/sdk (model; Android os).
 */
package ru.x5.media.data.network;


import kotlin.text.StringsKt;

import ru.x5.media.domain.targetcontext.TargetContextState;
import ru.x5.media.domain.targetcontext.TargetContextStore;
import ru.x5.media.internal.SdkInfo;

public final class UserAgentProvider {
    public static final UserAgentProvider INSTANCE = new UserAgentProvider();

    public final String get() {
        // The state is read once, so all four fields come from the same snapshot.
        TargetContextState ctx = TargetContextStore.INSTANCE.getState().getValue();
        String appName = ctx.getAppName();
        // isBlank treats whitespace-only values like null, so "  " also becomes unknown-app.
        String appName2 = appName != null ? !StringsKt.isBlank(appName) ? appName : null : null;
        if (appName2 == null) {
            appName2 = "unknown-app";
        }
        String appName3 = appName2;
        String appVersion = ctx.getAppVersion();
        String appVersion2 = appVersion != null ? !StringsKt.isBlank(appVersion) ? appVersion : null : null;
        if (appVersion2 == null) {
            // A missing version falls back to "0" rather than an unknown- label.
            appVersion2 = "0";
        }
        String appVersion3 = appVersion2;
        String deviceModel = ctx.getDeviceModel();
        String deviceModel2 = deviceModel != null ? !StringsKt.isBlank(deviceModel) ? deviceModel : null : null;
        if (deviceModel2 == null) {
            deviceModel2 = "unknown-device";
        }
        String deviceModel3 = deviceModel2;
        String deviceSystemVersion = ctx.getDeviceSystemVersion();
        String deviceSystemVersion2 = deviceSystemVersion != null ? !StringsKt.isBlank(deviceSystemVersion) ? deviceSystemVersion : null : null;
        if (deviceSystemVersion2 == null) {
            deviceSystemVersion2 = "unknown-os";
        }
        // The SDK version is appended as given, with no fallback.
        String sdkVersion = SdkInfo.INSTANCE.getVersion();
        StringBuilder builder = new StringBuilder();
        StringBuilder appender = builder;
        appender.append(appName3);
        appender.append("/");
        appender.append(appVersion3);
        appender.append(" AdSDK/");
        appender.append(sdkVersion);
        // Example: app Demo 2.1, SDK 1.4.0, model M1, OS 14 gives "Demo/2.1 AdSDK/1.4.0 (M1;
        // Android 14)"; with every context field missing it gives "unknown-app/0 AdSDK/1.4.0
        // (unknown-device; Android unknown-os)".
        StringsKt.append(builder, " (", deviceModel3, "; Android ", deviceSystemVersion2);
        appender.append(")");
        return builder.toString();
    }
}
