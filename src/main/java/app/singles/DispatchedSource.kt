/*
 * Source that either wraps another DispatchedSource so that disposal runs a lambda, or hands a
 * SafeSource and its observer to a dispatcher.
 */
package app.singles

import app.graphics.DispatchLambda
import app.util3.AppUtils2
import threading.Dispatcher

// Mode 0 subscribes to the source through a DisposableObserver;
// mode 1 schedules the subscription on the dispatcher.
internal class DispatchedSource : AppUtils2 {

  private val mode: Int
  private val source: AppUtils2
  /**
   * Holds the DispatchLambda in mode 0 and the Dispatcher in mode 1, and DisposableObserver reads
   * it back to run the lambda on dispose.
   */
  val scheduler: Any

  constructor(source: DispatchedSource, target: DispatchLambda) {
    mode = 0
    this.source = source
    scheduler = target
  }

  constructor(source: SafeSource, dispatcher: Dispatcher) {
    mode = 1
    this.source = source
    scheduler = dispatcher
  }

  override fun handleEvent(observer: ResultObserver) {
    when (mode) {
      // The wrapper forwards results to observer and runs this source's lambda once, when it is
      // disposed.
      0 -> source.handleEvent(DisposableObserver(observer, this))
      else -> (scheduler as Dispatcher).schedule(DispatchLambda(21, this, observer))
    }
  }
}
