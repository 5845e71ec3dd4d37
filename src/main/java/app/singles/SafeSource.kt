/*
 * Source that either runs a callback on subscribe and reports its value or exception, or delegates
 * to a DispatchedSource with the observer wrapped in ButtonText.
 */
package app.singles

import app.util3.AppUtils2
import kotlin.Function0 as ClickCallback
import threading.WeldaToEvent

internal class SafeSource : AppUtils2 {

  private val mode: Int
  private val source: Any

  constructor(source: ClickCallback<Any?>) {
    mode = 0
    this.source = source
  }

  constructor(source: DispatchedSource) {
    mode = 1
    this.source = source
  }

  override fun handleEvent(observer: ResultObserver) {
    when (mode) {
      // Runs the callback and emits its result unless the observer disposed in between.
      0 -> {
        // This disposable is the observer's only means to cancel, and it is checked before the
        // call and before each report.
        val t = WeldaToEvent()
        observer.onSubscribe(t)
        if (t.isDisposed) return
        // runCatching stops an exception from the callback from leaving handleEvent, and passes it
        // to onError instead.
        val result = runCatching { (source as ClickCallback<Any?>).invoke() }
        if (result.isSuccess && !t.isDisposed) {
          observer.onSuccess(result.getOrNull())
        }
        val e = result.exceptionOrNull()
        if (e != null && !t.isDisposed) {
          observer.onError(e)
        }
      }

      else -> (source as DispatchedSource).handleEvent(ButtonText(observer, this))
    }
  }
}
