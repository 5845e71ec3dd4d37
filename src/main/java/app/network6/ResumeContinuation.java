/*
 * Holds the state of a suspended OkHttpEngine call. When resumed, it stores the result, sets the
 * sign bit of label, and calls HttpEngine.execute again for the engine with itself, passing null
 * for the middle argument.
 */
package app.network6;

import app.coroutine.InterceptingContinuation;
import app.http3.OkHttpEngine;
import ei.RequestData;

public final class ResumeContinuation extends InterceptingContinuation {

  public RequestData body;
  public final OkHttpEngine engine;
  public Object result;
  public int label;

  public ResumeContinuation(OkHttpEngine engine, InterceptingContinuation continuation) {
    super(continuation);
    this.engine = engine;
  }

  @Override public Object invokeSuspend(Object result) {
    this.result = result;
    label |= Integer.MIN_VALUE;
    return HttpEngine.execute(engine, null, this);
  }
}
