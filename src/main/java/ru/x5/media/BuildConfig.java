package ru.x5.media;

/**
 * Build constants of the bundled ad SDK (module ad_sdk 1.9.0, release build); SdkInfo reads
 * DEBUG and VERSION_NAME reflectively.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "ru.x5.media";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.9.0";
}
