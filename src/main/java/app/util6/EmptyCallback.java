/*
 * Callback implementation with no state, reached through the shared INSTANCE field.
 */
package app.util6;

public final class EmptyCallback implements Callback {

    public static final EmptyCallback INSTANCE = new EmptyCallback();
}
