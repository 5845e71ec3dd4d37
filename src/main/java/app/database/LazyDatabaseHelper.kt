/*
 * Opens the database only on first use: the lazy value is created by a TaskDispatcher that
 * receives this helper. getWritableDatabase forces creation, while close and
 * setWriteAheadLoggingEnabled act on the instance only if it already exists.
 */
package app.database

import android.content.Context
import app.render.TaskDispatcher
import ba.a_2
import ba.b_2
import ba.e_2

internal class LazyDatabaseHelper(
    val context: Context,
    override val databaseName: String?,
    val callback: b_2,
    val noBackup: Boolean,
    val inMemory: Boolean,
) : e_2 {

    @JvmField
    var writeAheadLoggingEnabled: Boolean = false

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls to getWritableDatabase
     * share one instance.
     */
    private val databaseLazy = lazy(
        TaskDispatcher(11, this)
    )

    override fun getWritableDatabase(): a_2 {
        return databaseLazy.value.getDatabase(true)
    }

    override fun close() {
        // Checking isInitialized first keeps close from creating a database just to close it.
        if (databaseLazy.isInitialized()) {
            databaseLazy.value.close()
        }
    }

    // Applied right away only when the database is already open; otherwise remembered for its creation.
    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (databaseLazy.isInitialized()) {
            databaseLazy.value.setWriteAheadLoggingEnabled(enabled)
        }
        writeAheadLoggingEnabled = enabled
    }
}
