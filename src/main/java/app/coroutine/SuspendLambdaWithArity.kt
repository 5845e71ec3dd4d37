/*
 * The same arity-carrying lambda base as LambdaWithArity, but built on InterceptingContinuation.
 * BannerTrackingLambda and ClickPixelSender extend it with arity 2.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

public abstract class SuspendLambdaWithArity(
    override val arity: Int,
    completion: Continuation<Any?>?
) : InterceptingContinuation(completion), FunctionBase<Any?> {
    /**
     * Unbound instances, those with no completion, print through the lambda renderer, while bound
     * ones use the continuation's own string form.
     */
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
