package app.ui4

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Base of the screens' MVI stores: the screen reads [state] and sends actions through [dispatch];
 * each action is folded into the state by [reduce]. The optional [stateListener] is told of each
 * action and of the state before and after it.
 */
abstract class MviViewModel<S, A : MviAction>(
    initialState: S,
    private val stateListener: StateListener<S>? = null,
) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)

    val state: StateFlow<S> = mutableState.asStateFlow()

    protected abstract fun reduce(state: S, action: A): S

    fun dispatch(action: A) {
        stateListener?.onStateChanged(action)
        mutableState.update { old ->
            stateListener?.onTransition(old, StateListener.StateChange.OLD_STATE)
            val new = try {
                reduce(old, action)
            } catch (error: Throwable) {
                stateListener?.onError(old, error)
                throw error
            }
            stateListener?.onTransition(new, StateListener.StateChange.NEW_STATE)
            new
        }
    }
}
