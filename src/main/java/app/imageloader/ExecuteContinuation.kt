/*
 * Holds the state that ImageLoader.execute keeps across a suspension, and re-enters execute with
 * itself when resumed.
 */
package app.imageloader

import app.coroutine.InterceptingContinuation
import app.image.Pipeline
import app.target.Target
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** Coroutine continuation class for [ImageLoader.execute]. */
class ExecuteContinuation(@JvmField val outer: ImageLoader, completion: Continuation<*>?) :
  InterceptingContinuation(completion) {
  @JvmField var pipeline: Pipeline? = null
  @JvmField var savedState: Any? = null
  @JvmField var target: Target? = null
  @JvmField var first: Ref.ObjectRef<*>? = null
  @JvmField var second: Ref.ObjectRef<*>? = null
  @JvmField var third: Ref.ObjectRef<*>? = null
  @JvmField var fourth: Ref.ObjectRef<*>? = null
  @JvmField var result: Any? = null
  /**
   * The sign bit is set on each resume, and the lower bits are kept.
   */
  @JvmField var resumeState = 0

  /**
   * Stores the resumed value in result, then calls execute with null arguments and this
   * continuation, so its inputs come from the fields here.
   */
  override fun invokeSuspend(s: Any?): Any? {
    result = s
    resumeState = resumeState or Int.MIN_VALUE
    return ImageLoader.execute(
      outer,
      null,
      null,
      null,
      null,
      this,
    )
  }
}
