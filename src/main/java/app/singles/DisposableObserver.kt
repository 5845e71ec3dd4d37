/*
 * Observer that lets only the first of dispose, onSuccess or onError take effect, guarded by a
 * shared done flag. It keeps the upstream Disposable from onSubscribe so that it can be released
 * later. In mode 0 it sits between a DispatchedSource and a downstream observer and passes itself
 * down as the Disposable, and in mode 1 it ends a chain by calling two callbacks.
 */
package app.singles

import app.graphics.DispatchLambda
import kotlin.Function1 as UnaryFunction
import threading.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

// Mode 0 wraps a downstream observer and runs the source's action on dispose;
// mode 1 forwards the result to the given callbacks.
internal class DisposableObserver : ResultObserver, Disposable {

  private val mode: Int
  private val downstream: Any
  private val source: Any

  /**
   * The first callback is stored in downstream and called by onError, and the second is stored in
   * source and called by onSuccess.
   */
  constructor(onErrorCallback: UnaryFunction<Any?, Any?>, onSuccessCallback: UnaryFunction<Any?, Any?>) {
    mode = 1
    downstream = onErrorCallback
    source = onSuccessCallback
  }

  constructor(downstream: ResultObserver, source: DispatchedSource) {
    mode = 0
    this.downstream = downstream
    this.source = source
  }

  private val done = AtomicBoolean()
  private val upstream = AtomicReference<Disposable?>(null)

  override fun dispose() {
    when (mode) {
      0 -> if (done.compareAndSet(false, true)) {
        // Runs the source's DispatchLambda. Because done is already set, an exception thrown here
        // would be dropped by onError, so it is sent to downstream directly.
        val result = runCatching { ((source as DispatchedSource).scheduler as DispatchLambda).invoke() }
        val e = result.exceptionOrNull()
        val ref = upstream
        if (e != null) {
          ref.getAndSet(null)?.dispose()
          (downstream as ResultObserver).onError(e)
        }
        if (result.isSuccess) {
          ref.getAndSet(null)?.dispose()
        }
      }

      else -> if (done.compareAndSet(false, true)) {
        upstream.getAndSet(null)?.dispose()
      }
    }
  }

  override fun onSubscribe(d: Disposable) {
    val ref = upstream
    do {
      // The loop ends as soon as the slot holds any value, so d is stored only when no upstream
      // was held.
      if (ref.compareAndSet(null, d)) {
        break
      }
    } while (ref.get() == null)
    // Already disposed: release the new upstream right away.
    if (done.get()) {
      ref.getAndSet(null)?.dispose()
    }
    // Mode 1 has no downstream observer to notify of the subscription.
    when (mode) {
      0 -> (downstream as ResultObserver).onSubscribe(this)
    }
  }

  override fun onError(e: Throwable) {
    when (mode) {
      // Once dispose or an earlier result has set done, any later terminal call is dropped.
      0 -> if (done.compareAndSet(false, true)) {
        (downstream as ResultObserver).onError(e)
      }

      else -> if (done.compareAndSet(false, true)) {
        (downstream as UnaryFunction<Any?, Any?>).invoke(e)
      }
    }
  }

  override fun onSuccess(o: Any?) {
    when (mode) {
      0 -> if (done.compareAndSet(false, true)) {
        (downstream as ResultObserver).onSuccess(o)
      }

      else -> if (done.compareAndSet(false, true)) {
        (source as UnaryFunction<Any?, Any?>).invoke(o)
      }
    }
  }
}
