package devtools.remoteconfig

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether an override changed since the app started, so a restart is needed for it to take effect
 * (DevToolsRCStore shows the restart action while it is true; the repositories set it after every
 * write).
 */
interface StorageWrapper {
    val current: StateFlow<Boolean>

    fun setEnabled(enabled: Boolean)
}

/**
 * Kept in memory: a restart starts a new process, which needs no restart until the next change.
 */
class RestartRequiredRepository : StorageWrapper {
    private val state = MutableStateFlow(false)

    override val current: StateFlow<Boolean> get() = state

    override fun setEnabled(enabled: Boolean) {
        state.value = enabled
    }
}
