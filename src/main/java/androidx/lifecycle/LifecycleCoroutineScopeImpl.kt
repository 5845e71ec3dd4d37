/*
 * Ties a coroutine context to a Lifecycle: construction on an already destroyed lifecycle cancels
 * the context at once, and once registered as an observer, an event that finds the lifecycle
 * destroyed removes the observer and cancels the context.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel

public class LifecycleCoroutineScopeImpl internal constructor(lifecycle: Lifecycle, coroutineContext: CoroutineContext) :
   LifecycleCoroutineScope()
   , LifecycleEventObserver {
   public val lifecycle: Lifecycle

   public override val coroutineContext: CoroutineContext

   init {
      this.lifecycle = lifecycle
      this.coroutineContext = coroutineContext
      if (this.lifecycle.currentState == Lifecycle.State.DESTROYED) {
         this.coroutineContext.cancel(null)
      }
   }

   public override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
      // Only DESTROYED compares at or below DESTROYED, so other states keep the scope running.
      if (lifecycle.currentState.compareTo(Lifecycle.State.DESTROYED) <= 0) {
         lifecycle.removeObserver(this)
         coroutineContext.cancel(null)
      }
   }
}
