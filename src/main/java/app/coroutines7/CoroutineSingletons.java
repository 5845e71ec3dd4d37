/*
 * Re-exports Kotlin's intrinsic COROUTINE_SUSPENDED marker as a static field in this package.
 */
package app.coroutines7;

public abstract class CoroutineSingletons {
  public static final kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
}
