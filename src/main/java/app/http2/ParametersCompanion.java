/*
 * Singleton holder exposing the shared empty parameter collection as empty.
 */
package app.http2;

public final class ParametersCompanion {
    public static final ParametersCompanion instance = new ParametersCompanion();
    public static final EmptyParameters empty = EmptyParameters.INSTANCE;
}
