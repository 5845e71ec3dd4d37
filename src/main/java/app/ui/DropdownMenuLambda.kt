/*
 * Runs one suspending action against a captured target, chosen by variant. Variant 0 calls
 * target.i with amount, and 1 collects target.j with k7_2. Variant 2 invokes an action looked up
 * in the target's config with the offset (0, amount) and returns the resulting y value. Variant 3
 * runs f1.h_2 through b0.o1_2.b, and 4 runs hq.m.o on a flow, returning a Float? or null. invoke
 * builds a fresh instance, mostly through create, and starts invokeSuspend. Each variant is a
 * two-state machine: label 0 starts the call and label 1 resumes it.
 */
package app.ui

import app.ui.b2_2
import app.ui.k7_2
import app.ui.y_2
import com.google.android.gms.internal.measurement.b4_2

// One suspend lambda class shared by several float-driven actions; `variant` selects which
// captured target is driven with `amount`.
class DropdownMenuLambda : dp.j_2, Function2<Any?, Any?, Any?> {
  /**
   * label is 0 before the first run and 1 after suspending; any other value makes a resume throw.
   */
  @JvmField var label: Int = 0
  @JvmField val variant: Int
  @JvmField val target: Any?
  @JvmField var amount: Float = 0f

  /**
   * Variant 2 leaves amount at 0 here; create fills it from the input when the lambda is invoked.
   */
  constructor(owner: e3.c_2, completion: kotlin.coroutines.Continuation<Any?>?) : super(2, completion) {
    variant = 2
    target = owner
  }

  constructor(target: Any?, amount: Float, completion: kotlin.coroutines.Continuation<Any?>?, variant: Int) : super(2, completion) {
    this.variant = variant
    this.target = target
    this.amount = amount
  }

  /**
   * Every copy keeps the variant and target. Variants 0, 1, 3 and 4 also keep amount, while
   * variant 2 takes it from input, which must be a Number.
   */
  override fun create(input: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
    return when (variant) {
      0 -> DropdownMenuLambda(target as y_2, amount, completion, 0)
      1 -> DropdownMenuLambda(target as b2_2, amount, completion, 1)
      2 -> {
        val copy = DropdownMenuLambda(target as e3.c_2, completion)
        copy.amount = (input as Number).toFloat()
        copy
      }
      3 -> DropdownMenuLambda(target as f1.i_2, amount, completion, 3)
      else -> DropdownMenuLambda(target as hq.h_2, amount, completion, 4)
    }
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (variant) {
      0 -> (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<Any?>) as DropdownMenuLambda).invokeSuspend(kotlin.Unit)
      1 -> (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<Any?>) as DropdownMenuLambda).invokeSuspend(kotlin.Unit)
      2 -> {
        val delta = (p1 as Number).toFloat()
        val completion = p2 as kotlin.coroutines.Continuation<Any?>
        (create(delta, completion) as DropdownMenuLambda).invokeSuspend(kotlin.Unit)
      }
      3 -> (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<Any?>) as DropdownMenuLambda).invokeSuspend(kotlin.Unit)
      else -> {
        p1 as kotlinx.coroutines.CoroutineScope
        val completion = p2 as kotlin.coroutines.Continuation<Any?>
        // Variant 4 builds its instance directly instead of through create, with the same fields
        // that create would give it.
        DropdownMenuLambda(target as hq.h_2, amount, completion, 4).invokeSuspend(kotlin.Unit)
      }
    }
  }

  public override fun invokeSuspend(result: Any?): Any? {
    when (variant) {
      0 -> {
        val suspended: Any = cp.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          b4_2.N(result)
        } else {
          b4_2.N(result)
          val owner = target as y_2
          val delta = amount
          label = 1
          // If the call suspends, COROUTINE_SUSPENDED is returned, and the later resume with label
          // 1 ends with Unit.
          if (owner.i(delta, this) === suspended) {
            return suspended
          }
        }
        return kotlin.Unit
      }
      1 -> {
        val suspended: Any = cp.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          b4_2.N(result)
        } else {
          b4_2.N(result)
          val owner = target as b2_2
          val delta = amount
          label = 1
          // k7_2 receives owner and delta, and a suspending collect is passed up the same way as
          // in variant 0.
          val collected = owner.j.collect(k7_2(owner, delta), this)
          if (collected === suspended) {
            return suspended
          }
        }
        return kotlin.Unit
      }
      2 -> {
        val owner = target as e3.c_2
        val suspended: Any = cp.a_2.COROUTINE_SUSPENDED
        val state = label
        var outcome = result
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          b4_2.N(outcome)
        } else {
          b4_2.N(outcome)
          val delta = amount
          val config: f3.m = owner.a.d
          val actionKey: f3.y_2 = f3.l.e
          // The config must hold a Function2<Any?, Any?, Any?> under actionKey; otherwise this throws "Required value
          // was null.".
          val scrollAction = config.b.g(actionKey) as Function2<Any?, Any?, Any?>?
          if (scrollAction == null) {
            throw v20.c_2.h("Required value was null.")
          }
          owner.a.d.e(f3.u_2.v) as f3.j_2
          // Packs (0, delta) into an offset: x in the high 32 bits, y in the low 32 bits.
          val packed = (0.0f.toRawBits().toLong() shl 32) or (delta.toRawBits().toLong() and 0xffffffffL)
          val offset = d2.b_2(packed)
          label = 1
          outcome = scrollAction.invoke(offset, this)
          if (outcome === suspended) {
            return suspended
          }
        }
        // Both paths end here, the first run with the action's direct result and a resume with the
        // value passed in. Either must be a d2.b_2, whose low 32 bits are read back as the y
        // float.
        return Float.fromBits(((outcome as d2.b_2).a and 0xffffffffL).toInt())
      }
      3 -> {
        val suspended: Any = cp.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          b4_2.N(result)
        } else {
          b4_2.N(result)
          val owner = target as f1.i_2
          val mutator: b0.o1_2 = owner.i
          // The block captures owner and amount, and b0.o1_2.b runs it against owner.i.
          val block = f1.h_2(owner, amount, null)
          label = 1
          if (b0.o1_2.b(mutator, block, this) === suspended) {
            return suspended
          }
        }
        return kotlin.Unit
      }
      else -> {
        val suspended: Any = cp.a_2.COROUTINE_SUSPENDED
        val state = label
        var outcome = result
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          try {
            b4_2.N(outcome)
          } catch (e: NoSuchElementException) {
            // A NoSuchElementException, on resume or during the first run, becomes a null result
            // instead of propagating.
            return null
          }
        } else {
          b4_2.N(outcome)
          try {
            val flow = target as hq.h_2
            val predicate = uo.c_2(amount, null)
            label = 1
            outcome = hq.m.o(flow, predicate, this)
            if (outcome === suspended) {
              return suspended
            }
          } catch (e: NoSuchElementException) {
            return null
          }
        }
        // Whether it is returned directly or passed in on resume, the outcome must be a Float or
        // null.
        return outcome as Float?
      }
    }
  }
}
