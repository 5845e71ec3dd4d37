package app.core;

public final class DefaultKeys {
    /**
     * The composer's shared empty marker (Composer.Empty), read once when the class loads.
     */
    public static final Object defaultKey = androidx.compose.runtime.Composer.Companion.getEmpty();
}
