package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import effect.StopEffectResult
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Lifecycle observer shared by two uses, chosen by [variant]:
 * - 0: runs the start effect on ON_START and its stop action on ON_STOP
 * - otherwise: adds the callback to the host while the lifecycle is at least at the given state
 */
class LifecycleEventHandler(
   private val subject: Any?,
   private val holder: Serializable,
   private val action: Any?,
   private val variant: Int
) : LifecycleEventObserver {

   override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
      when (variant) {
         0 -> {
            val scope = this.subject as LifecycleEffectScope
            val result = this.holder as Ref.ObjectRef<Any?>
            val effect = this.action as (LifecycleEffectScope) -> Any?
            when (event) {
               // The effect's result is kept in the shared holder so the matching ON_STOP can run
               // its stop action.
               Lifecycle.Event.ON_START -> result.element = effect.invoke(scope)
               Lifecycle.Event.ON_STOP -> {
                  val stop = result.element as StopEffectResult?
                  if (stop != null) stop.runStopEffect()
                  // Cleared after stopping, so a second ON_STOP without a new ON_START runs
                  // nothing.
                  result.element = null
               }
               else -> {}
            }
         }
         else -> {
            val host = this.subject as x4.n_2
            val state = this.holder as Lifecycle.State
            val callback = action as x4.o_2
            val invalidate = host.a
            val callbacks = host.b
            // Event that brings the lifecycle up to the given state
            val upEvent = when (state.ordinal) {
               // Ordinals 2 to 4 are CREATED, STARTED and RESUMED; any other state gives null, so
               // no event ever adds the callback.
               2 -> Lifecycle.Event.ON_CREATE
               3 -> Lifecycle.Event.ON_START
               4 -> Lifecycle.Event.ON_RESUME
               else -> null
            }

            // Adding and removing both call invalidate so the host sees the changed callback set.
            if (event == upEvent) {
               callbacks.add(callback)
               invalidate.run()
            } else if (event == Lifecycle.Event.ON_DESTROY) {
               host.b(callback)
            } else if (event == androidx.lifecycle.n_2.a(state)) {
               callbacks.remove(callback)
               invalidate.run()
            }
         }
      }
   }
}
