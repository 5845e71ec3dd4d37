/*
 * Mutable pair of boolean flags, both false until assigned.
 */
package preferences.storage;

public final class FlagPair {
    public boolean enabled;
    public boolean visible;
}
