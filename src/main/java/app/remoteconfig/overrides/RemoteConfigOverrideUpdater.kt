/*
 * Wraps an enabled-flag update in a Function1 that performSuspending can run with a connection.
 * Kind 0, the kind setEnabled passes, delegates to setOverrideEnabled. Any other kind prepares the
 * same update against sylanex_overrides inline, closes the statement in finally, and returns Unit.
 */
package app.remoteconfig.overrides

import androidx.sqlite.SQLiteConnection

class RemoteConfigOverrideUpdater(
    private val kind: Int,
    private val configKey: String,
    private val isEnabled: Boolean,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> RemoteConfigOverrideDaoImpl.setOverrideEnabled(
            input as SQLiteConnection,
            configKey,
            isEnabled,
        )
        else -> {
            val connection = input as SQLiteConnection
            val statement = connection.prepare("UPDATE sylanex_overrides SET is_enabled = ? WHERE config_key = ?")
            try {
                statement.bindLong(1, (if (isEnabled) 1 else 0).toLong())
                statement.bindText(2, configKey)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
    }
}
