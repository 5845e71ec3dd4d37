/*
 * Caches a value that an initializer computes once, using a lock-free compare-and-set on c instead
 * of synchronization. c holds the UnitMarker sentinel until a value is stored, and isInitialized
 * and toString test for that sentinel.
 */
package app.coroutines7;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.functions.Function0;

public final class SynchronizedLazy implements LazyValue, Serializable {
  public volatile Function0 initializer;

  // Updates the field "c" by name.
  public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater
      .newUpdater(SynchronizedLazy.class, Object.class, "c");
  /**
   * The updater finds this field by name, so renaming it makes class initialization fail.
   */
  public volatile Object c = UnitMarker.INSTANCE;

  public final boolean isInitialized() {
    return this.c != UnitMarker.INSTANCE;
  }

  public final Object getValue() {
    Object current = this.c;
    UnitMarker uninitialized = UnitMarker.INSTANCE;
    if (current != uninitialized) {
      return current;
    }
    Function0 streamListener = this.initializer;
    if (streamListener != null) {
      Object computed = streamListener.invoke();
      AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = VALUE_UPDATER;
      do {
        // Racing threads may each run the initializer. Only the first swap wins; the others leave
        // the loop and return the value already stored in c.
        if (atomicReferenceFieldUpdater.compareAndSet(this, uninitialized, computed)) {
          this.initializer = null;
          return computed;
        }
      } while (atomicReferenceFieldUpdater.get(this) == uninitialized);
    }
    return this.c;
  }

  public final String toString() {
    return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
  }
}
