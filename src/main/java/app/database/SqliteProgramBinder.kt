/*
 * Forwards each binding call from f_2 to the wrapped SQLiteProgram, one delegate method per call.
 * It adds no checks or conversions of its own, so errors come from SQLiteProgram.
 */
package app.database

import android.database.sqlite.SQLiteProgram
import ba.f_2

/**
 * Arguments binder for Sqlite Programs. It defines Supportsqlite API on top of [delegate] Android API.
 */
open class SqliteProgramBinder internal constructor(
    private val delegate: SQLiteProgram,
) : f_2 {

    /**
     * SQLiteProgram binding indices start at 1, not 0.
     */
    override fun d(index: Int) {
        delegate.bindNull(index)
    }

    override fun a(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    /**
     * This method takes the value before the index, so the two are swapped when passed to
     * bindDouble.
     */
    override fun d0(value: Double, index: Int) {
        delegate.bindDouble(index, value.toDouble())
    }

    override fun M(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    override fun c(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun v() {
        delegate.clearBindings()
    }

    /**
     * Closing releases the wrapped program as well.
     */
    override fun close() {
        delegate.close()
    }
}
