/*
 * Contract for a value computed on demand: ask whether it exists, then fetch it.
 */
package app.coroutines7;

public interface LazyValue {
  boolean isInitialized();

  Object getValue();
}
