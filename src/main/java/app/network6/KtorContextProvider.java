/*
 * Supplies one of two lazily built values for a KtorHttpClient, chosen by variant. Variant 0
 * yields the IO dispatcher. Any other variant builds a context from a supervisor job, an
 * exception-handler element, the dispatcher held by the client's lazyContext, and the coroutine
 * name ktor-okhttp-context.
 */
package app.network6;

import app.http3.OkHttpEngine;
import eq.CoroutineName;
import eq.Dispatcher;
import eq.DispatcherHolder;
import eq.ExceptionHandler;
import eq.SupervisorJob;
import fb.HandlerElement;
import kotlin.jvm.functions.Function0;
import mq.IoDispatcher;
import yo.ContextUtils;

public final class KtorContextProvider implements Function0 {

  // 0 supplies the dispatcher, any other value the engine's coroutine context.
  public final int variant;
  public final KtorHttpClient client;

  public KtorContextProvider(KtorHttpClient ktorHttpClient, int variant) {
    this.variant = variant;
    this.client = ktorHttpClient;
  }

  @Override public final Object invoke() {
    switch (variant) {
      case 0:
        ((OkHttpEngine) this.client).config.getClass();
        DispatcherHolder dispatchers = DispatcherHolder.INSTANCE;
        return IoDispatcher.INSTANCE;
      default:
        // Reading lazyContext here forces the dispatcher variant to be computed first when the
        // engine context is first built.
        return ContextUtils.plus(new SupervisorJob(null), new HandlerElement(ExceptionHandler.KEY, 2))
            .plus((Dispatcher) this.client.lazyContext.getValue())
            .plus(new CoroutineName("ktor-okhttp-context"));
    }
  }
}
