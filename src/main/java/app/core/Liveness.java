/*
 * Contract for objects that report whether they are still alive.
 */
package app.core;

public interface Liveness {
    boolean isAlive();
}
