package flags;

/**
 * Hält ein global sichtbares Flag.
 */
public final class FeatureFlags {

    /**
     * Volatile, so a value written on one thread is seen by reads on any other.
     */
    public static volatile boolean enabled;
}
