/*
 * Supplies one random device identifier and keeps it stable across calls and restarts by caching
 * it in memory and saving it in both SharedPreferences and a file in noBackupFilesDir. get()
 * checks the volatile cache, then takes the lock and checks again before calling loadDeviceId.
 * That method reads SharedPreferences first, then the file, copying a file value back into
 * SharedPreferences. If neither store holds a value, it generates a UUID and saves it to both.
 * writeDeviceIdFile writes a temporary file and renames it into place, and writes directly if the
 * rename fails.
 */
package ru.x5.media.data

import android.content.Context
import android.content.SharedPreferences
import ru.x5.media.analytics.utils.Logger
import java.io.File
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class UuidDeviceIdProvider(
    private val appContext: Context,
) {
    /**
     * Lazy, so SharedPreferences are opened on the first load rather than when the provider is
     * constructed.
     */
    private val prefsLazy = lazy { appContext.getSharedPreferences("ad_sdk_id", Context.MODE_PRIVATE) }
    private val prefsKey = "local_uuid"
    private val fileName = "ad_sdk_uuid"

    private val tag = "UuidDeviceIdProvider"
    private val lock = ReentrantLock()

    /**
     * Volatile, so the unlocked read in get() sees a value stored by another thread under the
     * lock.
     */
    @Volatile
    private var cachedId: String? = null

    /**
     * A blank stored value counts as missing in both stores. If the two stores differ,
     * SharedPreferences wins and the file is not touched.
     */
    private fun loadDeviceId(): String {
        val prefs = prefsLazy.value
        prefs.getString(prefsKey, null)?.takeIf { it.isNotBlank() }?.let {
            Logger.d(tag, "Загружено из SharedPreferences")
            return it
        }

        val file = File(appContext.noBackupFilesDir, fileName)
        if (file.exists()) {
            try {
                val existing = file.readText().trim()
                if (existing.isNotBlank()) {
                    Logger.d(tag, "Загружено из файла, синхронизация с SharedPreferences")
                    val editor: SharedPreferences.Editor = prefs.edit()
                    editor.putString(prefsKey, existing)
                    // commit() writes synchronously and returns a success flag, which is ignored
                    // here. The file value is returned either way.
                    editor.commit()
                    return existing
                }
            } catch (error: Exception) {
                Logger.w(tag, "Ошибка чтения файла deviceId", error)
            }
        }

        val newId = UUID.randomUUID().toString()
        Logger.d(tag, "Сгенерирован новый deviceId")
        // Save failures are only logged and the new id is still returned. If both stores fail, a
        // later process finds nothing and generates a different id.
        val fileWritten = writeDeviceIdFile(file, newId)
        Logger.d(tag, "Запись deviceId в файл: $fileWritten")
        val prefsSaved = prefs.edit().putString(prefsKey, newId).commit()
        Logger.d(tag, "Сохранение deviceId в SharedPreferences: $prefsSaved")
        if (!fileWritten) {
            Logger.w(tag, "Запись файла не удалась; deviceId сохранён только в SharedPreferences")
        }
        return newId
    }

    /**
     * Returns true only when the content ended up in the target file, whether by rename or by
     * direct write. Every exception is caught and reported as false.
     */
    private fun writeDeviceIdFile(file: File, content: String): Boolean {
        val parentDir = file.parentFile
        // A path with no parent directory cannot use a sibling temporary file, so it is written
        // directly.
        if (parentDir == null) {
            return try {
                file.writeText(content + "\n")
                true
            } catch (error: Exception) {
                Logger.e(tag, "Запись не удалась для ${file.name} (нет родительской папки)", error)
                false
            }
        }

        return try {
            // The result of mkdirs() is ignored. A missing directory makes the next write throw,
            // which the outer catch turns into false.
            parentDir.mkdirs()
            // The temporary file sits in the same directory, so the rename stays on one
            // filesystem.
            val tmpFile = File(parentDir, "${file.name}.tmp")
            tmpFile.writeText(content + "\n")

            // Write to a temporary file first, then move it into place; fall back to a direct write.
            val moved = tmpFile.renameTo(file)
            if (moved) {
                Logger.d(tag, "Атомарное переименование выполнено для ${file.name}")
                true
            } else {
                Logger.w(tag, "Атомарное переименование не удалось для ${file.name}; прямая запись")
                try {
                    file.writeText(content + "\n")
                    // The temporary file is deleted whichever way the direct write ends. An
                    // exception before this point can leave it behind.
                    tmpFile.delete()
                    true
                } catch (error: Exception) {
                    Logger.e(tag, "Прямая запись также не удалась для ${file.name}", error)
                    tmpFile.delete()
                    false
                }
            }
        } catch (error: Exception) {
            Logger.e(tag, "Запись не удалась для ${file.name}", error)
            false
        }
    }

    fun get(): String {
        val cachedValue = cachedId
        if (cachedValue != null) {
            Logger.d(tag, "Попадание в кэш")
            return cachedValue
        }

        // The second check covers a thread that loaded the id while this one waited. loadDeviceId
        // therefore runs once per instance, unless it throws and leaves the cache null.
        lock.withLock {
            val recheck = cachedId
            if (recheck != null) {
                Logger.d(tag, "Попадание в кэш после блокировки")
                return recheck
            }

            Logger.d(tag, "Получение deviceId")
            val loaded = loadDeviceId()
            cachedId = loaded
            Logger.d(tag, "deviceId получен")
            return loaded
        }
    }
}
