package app.ui4

import android.util.Log

/**
 * The default state logger of a store (StateStore's stateLogger): logs every action, state
 * transition and error, each state rendered by [mapToModel] (its toString when none is given).
 */
class DefaultStateLogger<S>(
    private val mapToModel: (S) -> Any? = { it },
) : StateListener<S> {

    override fun onStateChanged(state: MviAction) {
        Log.d(TAG, "action: $state")
    }

    override fun onTransition(event: S, change: StateListener.StateChange) {
        Log.d(TAG, "$change: ${mapToModel(event)}")
    }

    override fun onError(event: S, error: Throwable) {
        Log.e(TAG, "error in state: ${mapToModel(event)}", error)
    }

    private companion object {
        const val TAG = "StateStore"
    }
}
