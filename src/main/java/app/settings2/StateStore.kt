/*
 * Holds a single state value in a MutableStateFlow and exposes its current value and a read-only
 * flow. Every change goes through updateState, which reports the old and new states to the
 * listener. errorScope routes uncaught coroutine failures to the error handler and the listener.
 */
package app.settings2

import app.ui4.StateListener
import app.ui4.DefaultStateLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class StateStore<STATE>(
	initState: STATE,
	errorHandler: (Throwable) -> Unit = {},
	internal val stateLogger: StateListener<STATE> = DefaultStateLogger<STATE>()
) {
	private val mutableStateFlow: MutableStateFlow<STATE> = MutableStateFlow(initState)
	val state: STATE
		get() {
			return mutableStateFlow.value
		}

	val stateFlow: StateFlow<STATE> = mutableStateFlow.asStateFlow()

	val errorScope: CoroutineExceptionHandler = StateStoreErrorHandler(
		errorHandler = errorHandler,
		stateStore = this
	)

	fun updateState(function: (STATE) -> STATE) {
		// update retries the lambda whenever another writer wins the compare-and-set, so function
		// and both logger calls can run more than once for a single change.
		mutableStateFlow.update {
			stateLogger.onTransition(it, StateListener.StateChange.OLD_STATE)
			val newState = function(it)
			stateLogger.onTransition(newState, StateListener.StateChange.NEW_STATE)
			newState
		}
	}

	// Stores built on this holder (MainStore, VideoCoverStore) call it update.
	fun update(function: (STATE) -> STATE) = updateState(function)
}
