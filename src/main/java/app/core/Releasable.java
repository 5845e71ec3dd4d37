/*
 * Contract for objects that free what they hold when released.
 */
package app.core;

public interface Releasable {
    public abstract void release();
}
