/*
 * Starts collecting the flow held by an interaction source into a k1_2 collector over
 * interactions. invoke makes a fresh copy through create, which keeps every field. invokeSuspend
 * then casts the source to f0.j_2, reads its flow a, sets label to 1 and starts collect.
 */
package app.ui

import app.ui.k1_2
import com.google.android.gms.internal.measurement.b4_2

// Collects the interactions of an interaction source into a list; `variant` selects the collector mode.
class DropdownMenuStateCollector(
  @JvmField val interactionSource: f0.i_2,
  @JvmField val interactions: v1.p_2,
  completion: kotlin.coroutines.Continuation<Any?>?,
  @JvmField val variant: Int
) : dp.j_2(2, completion), Function2<Any?, Any?, Any?> {
  @JvmField var label: Int = 0

  override fun create(input: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
    return when (variant) {
      0 -> DropdownMenuStateCollector(interactionSource, interactions, completion, 0)
      1 -> DropdownMenuStateCollector(interactionSource, interactions, completion, 1)
      2 -> DropdownMenuStateCollector(interactionSource, interactions, completion, 2)
      else -> DropdownMenuStateCollector(interactionSource, interactions, completion, 3)
    }
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val scope = p1 as kotlinx.coroutines.CoroutineScope
    val completion = p2 as kotlin.coroutines.Continuation<Any?>
    return (create(scope, completion) as DropdownMenuStateCollector).invokeSuspend(kotlin.Unit)
  }

  public override fun invokeSuspend(result: Any?): Any? {
    val suspended: Any = cp.a_2.COROUTINE_SUSPENDED
    val state = label
    if (state != 0) {
      if (state != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      b4_2.N(result)
      return kotlin.Unit
    }
    b4_2.N(result)
    val flow: hq.z0_2 = (interactionSource as f0.j_2).a
    // Variants 0 to 2 pass through unchanged, and every other value becomes mode 3.
    val mode = if (variant in 0..2) variant else 3
    val collector = k1_2(interactions, mode)
    label = 1
    flow.collect(collector, this)
    // COROUTINE_SUSPENDED is returned whatever collect returns; a later resume with label 1
    // finishes with Unit.
    return suspended
  }
}
