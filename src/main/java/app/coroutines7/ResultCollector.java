/*
 * A continuation with an empty coroutine context. When resumed, it stores the value it receives in
 * result and clears its continuation reference. The scope field is left for callers to set.
 */
package app.coroutines7;

import bp.Continuation;
import bp.CoroutineContext;
import bp.EmptyContext;
import json.tree.SuspendBlock;

public final class ResultCollector implements Continuation {

  public SuspendBlock scope;
  public Continuation continuation;
  public Object result;

  @Override public CoroutineContext getContext() {
    return EmptyContext.INSTANCE;
  }

  @Override public void resumeWith(Object obj) {
    this.continuation = null;
    this.result = obj;
  }
}
