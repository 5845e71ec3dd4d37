/*
 * Persists one UserEntity per module as a JSON file in the config directory. A per-instance mutex
 * serializes reads and writes, so a read through this object never interleaves with a write
 * through it. Unlike the config source, nothing is wrapped in Result: IO and decoding exceptions
 * reach the caller, and only an absent file is reported as null.
 */
package ru.x5.media.config.data.datasource.local

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.x5.media.config.data.entity.UserEntity
import ru.x5.media.config.di.CoroutineDispatchers
import ru.x5.media.config.utils.PathProvider
import okio.buffer
import okio.FileSystem
import okio.Path
import kotlinx.serialization.json.Json

/**
 * Реализация интерфейса для работы с данными из файловой системы
 */
internal class FileSystemLocalUserDataStore(
    private val pathProvider: PathProvider,
    private val moduleName: String,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val fileSystem: FileSystem,
    private val json: Json
) : LocalUserDataStore {

    /**
     * Guards both methods; other instances pointing at the same module file are not covered by it.
     */
    private val mutex = Mutex()

    /**
     * Recomputed on each access; for module "ads" the file is "ads_user.json".
     */
    private val userFile: Path
        get() = pathProvider.getConfigDirectoryPath()
            .resolve("${moduleName}_user.json")

    override suspend fun getUser(): UserEntity? {
        // The lock is taken before switching to the IO dispatcher and is held until the file work
        // finishes.
        return mutex.withLock {
            withContext(coroutineDispatchers.io) {
                val file = userFile
                if (fileSystem.exists(file)) {
                    fileSystem.source(userFile).buffer().use {
                        val buffer = okio.Buffer()
                        buffer.writeAll(it)
                        val fileContent = buffer.readUtf8()
                        json.decodeFromString<UserEntity>(fileContent)
                    }
                } else {
                    // A missing file means no saved user yet, not an error.
                    null
                }
            }
        }
    }

    override suspend fun saveUser(entity: UserEntity) {
        mutex.withLock {
            withContext(coroutineDispatchers.io) {
                val serializedUser = json.encodeToString(UserEntity.serializer(), entity)
                // Opened with mustCreate false, so each save fully replaces the previous user.
                fileSystem.sink(userFile, false).buffer().use {
                    it.writeUtf8(serializedUser)
                }
            }
        }
    }
}
