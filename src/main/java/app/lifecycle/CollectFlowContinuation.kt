package app.lifecycle

import app.core.x1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ui.StateCollector

/**
 * Coroutine body that collects [flow] into [state].
 * A [variant] of 0 uses collector mode 2, any other value uses mode 4.
 */
class CollectFlowContinuation(
   private val flow: Flow<Any?>,
   private val state: x1_2<Any?>,
   private val variant: Int
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      // Suspends until the flow completes; the collector mode is fixed per instance by variant, 2
      // for zero, 4 otherwise.
      flow.collect(StateCollector(state, if (variant == 0) 2 else 4))
   }
}
