/*
 * Keeps one device id per install: a random UUID made on first use, saved in private
 * SharedPreferences and reused later. The singleton and the cached getter both double-check under
 * a lock, so concurrent callers get one id.
 */
package ru.x5.media

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** Идентификатор устройства на основе случайного UUID в SharedPreferences. */
internal class UuidDeviceIdProvider private constructor(private val context: Context) {

    companion object {
        @Volatile
        private var instance: UuidDeviceIdProvider? = null

        /**
         * The fast path returns without locking; the recheck inside synchronized keeps two racing
         * callers from creating separate instances.
         */
        fun getInstance(context: Context): UuidDeviceIdProvider {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: UuidDeviceIdProvider(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    private val preferencesLazy: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("ad_sdk_id", Context.MODE_PRIVATE)
    }
    private val prefKey: String = "local_uuid"

    @Volatile
    private var cachedDeviceId: String? = null
    private val lock = ReentrantLock()
    val deviceId: String
        get() {
            cachedDeviceId?.let { return it }

            lock.withLock {
                // Rechecked under the lock, so a thread that waited here reuses the id rather than
                // generating another.
                cachedDeviceId?.let { return it }

                return loadOrCreateId().also { cachedDeviceId = it }
            }
        }

    private fun loadOrCreateId(): String {
        val storedId = getPreferences().getString(prefKey, null)
        // A blank stored value counts as absent and gets replaced.
        if (!storedId.isNullOrBlank()) {
            return storedId
        }

        val newId = UUID.randomUUID().toString()
        // commit = true writes synchronously, so the id is stored before it is returned.
        getPreferences().edit(commit = true) { putString(prefKey, newId) }
        return newId
    }

    private fun getPreferences(): SharedPreferences = preferencesLazy.value
}
