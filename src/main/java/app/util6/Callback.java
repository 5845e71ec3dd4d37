package app.util6;

/**
 * Marker type shared by the callbacks of this package (EmptyCallback, PendingMap); it declares no
 * members of its own.
 */
public interface Callback {
}
