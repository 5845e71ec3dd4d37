/*
 * Holds the build's version code and name as compile-time constants, plus an INSTANCE singleton.
 */
package ru.x5.media.analytics;

public final class BuildKonfig {
    public static final int $stable = 0;
    public static final BuildKonfig INSTANCE = new BuildKonfig();
    public static final int VERSION_CODE = 10100;
    public static final String VERSION_NAME = "1.1.0";
}
