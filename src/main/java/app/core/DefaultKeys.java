package app.core;

public final class DefaultKeys {
    /**
     * A single shared key, built once when the class loads.
     */
    public static final ComposerKey defaultKey = new ComposerKey(7);
}
