/*
 * Base continuation for restricted suspension. It reports EmptyCoroutineContext as its context and
 * rejects any completion that carries a different one.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class RestrictedContinuation extends BaseContinuationImpl {
   public CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
   }

   public RestrictedContinuation(Continuation<Object> c) {
      super(c);
      // A null completion is accepted. Because this is an identity check, only the
      // EmptyCoroutineContext singleton passes.
      if (c != null && c.getContext() != EmptyCoroutineContext.INSTANCE) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
      }
   }
}
