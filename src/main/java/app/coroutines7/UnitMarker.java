/*
 * Singleton compared by identity; SynchronizedLazy uses it to mark an unset value.
 */
package app.coroutines7;

public final class UnitMarker {
  public static final UnitMarker INSTANCE = new UnitMarker();
}
