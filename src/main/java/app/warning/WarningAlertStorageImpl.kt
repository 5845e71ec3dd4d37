package app.warning

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the last warning shown (ActivityStore hands its auth errors here through
 * WarningAlertStorage); the alert content reads [warning].
 */
class WarningAlertStorageImpl : WarningAlertStorage {

    private val _warning = MutableStateFlow<Warning?>(null)

    val warning: StateFlow<Warning?> = _warning.asStateFlow()

    override fun showWarning(warning: Warning) {
        _warning.value = warning
    }
}
