package ru.x5.media.internal;


import kotlin.text.StringsKt;

import ru.x5.media.BuildConfig;


import kotlin.Lazy;

/**
 * SDK metadata. The version and the debug flag are resolved once on first use and cached.
 */
public final class SdkInfo {

    public static final SdkInfo INSTANCE = new SdkInfo();

    /** Remote-config tag of the SDK. */
    public static final String REMOTE_CONFIG_TAG = "adSDKSet";

    /** SDK name. */
    public static final String SDK_NAME = "AdSDK";

    /**
     * SDK version read from [BuildConfig.VERSION_NAME]; `"0"` when the field is missing or blank.
     */
    public final String getVersion() {
        return (String) version.getValue();
    }

    /**
     * True when the SDK's [BuildConfig.DEBUG] is set.
     */
    public final boolean isDebug() {
        return (Boolean) debug.getValue();
    }

    /**
     * Both lazies are static, so every caller of the INSTANCE getters shares the single cached
     * value.
     */
    public static final Lazy version = kotlin.LazyKt.lazy(SdkInfo::readVersionName);

    public static final Lazy debug = kotlin.LazyKt.lazy(SdkInfo::readDebugFlag);

    /**
     * Reads [BuildConfig.DEBUG] reflectively. Returns `false` when the field can't be read.
     */
    public static final boolean readDebugFlag() {
        try {
            // getBoolean(null) reads the field as static. A missing, instance or non-boolean field
            // throws, and the catch turns that into false.
            return BuildConfig.class.getField("DEBUG").getBoolean(null);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Reads [BuildConfig.VERSION_NAME] reflectively. Returns `"0"` when the field is missing,
     * not a string or blank.
     */
    public static final String readVersionName() {
        String versionName = null;
        try {
            // A non-String value, such as an Integer, is treated like a missing field and ends as
            // "0".
            Object value = BuildConfig.class.getField("VERSION_NAME").get(null);
            String candidate;
            if (value instanceof String) {
                candidate = (String) value;
            } else {
                candidate = null;
            }
            if (candidate != null && !StringsKt.isBlank(candidate)) {
                versionName = candidate;
            }
        } catch (Throwable e) {
            // unreadable field: fall back below
        }
        return versionName == null ? "0" : versionName;
    }
}
