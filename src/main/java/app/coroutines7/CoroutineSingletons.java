package app.coroutines7;

public abstract class CoroutineSingletons {
  /**
   * Returned by suspending calls to signal they suspended instead of producing a result.
   */
  public static final app.coroutines3.CoroutineSingletons COROUTINE_SUSPENDED = app.coroutines3.CoroutineSingletons.COROUTINE_SUSPENDED;
}
