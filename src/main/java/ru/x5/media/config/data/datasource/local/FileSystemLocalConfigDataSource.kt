/*
 * Stores the configuration of one module as a single JSON file in the config directory, converting
 * between T and text through the given serializer. Every public method switches to the IO
 * dispatcher and wraps any exception, a missing file included, in a Result instead of throwing.
 * The file path is rebuilt on every access, so it follows whatever directory the path provider
 * returns at that moment.
 */
package ru.x5.media.config.data.datasource.local

import kotlinx.coroutines.withContext
import ru.x5.media.config.RemoteConfigSerializer
import ru.x5.media.config.di.CoroutineDispatchers
import ru.x5.media.config.utils.PathProvider
import okio.buffer
import okio.FileSystem
import okio.Path
import java.io.FileNotFoundException

/**
 * Класс, ответственный за чтение и запись конфигурации в файловой системе
 */
internal class FileSystemLocalConfigDataSource<T>(
    private val pathProvider: PathProvider,
    private val serializer: RemoteConfigSerializer<T>,
    private val moduleName: String,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val fileSystem: FileSystem
) :
    LocalConfigDataSource<T> {

    /**
     * For a module named "ads" this resolves to "ads_config.json" inside the current config
     * directory.
     */
    private val configFile: Path get() = pathProvider.getConfigDirectoryPath().resolve("${moduleName}_config.json")

    override suspend fun clear(): Result<Unit> {
        return withContext(coroutineDispatchers.io) {
            runCatching {
                // With mustExist set to true, clearing when no file exists fails, and that failure
                // comes back as a failed Result.
                fileSystem.delete(configFile, true)
            }
        }
    }

    override suspend fun getConfig(): Result<T> {
        return withContext(coroutineDispatchers.io) {
            runCatching {
                val fileContent = readConfig()
                serializer.decode(fileContent)
            }
        }
    }

    /**
     * Возвращает содержимое файла конфигурации
     */
    private fun readConfig(): String {
        val file = configFile
        if (!fileSystem.exists(file)) {
            // Throwing here makes getConfig return a failure instead of handing an empty string to
            // the decoder.
            throw FileNotFoundException("Config file does not exist: $file")
        }
        return fileSystem.source(configFile).buffer().use {
            // Источник целиком вычитывается в буфер, затем буфер читается как строка
            val buffer = okio.Buffer()
            buffer.writeAll(it)
            buffer.readUtf8()
        }
    }

    override suspend fun saveConfig(config: T): Result<Unit> {
        return withContext(coroutineDispatchers.io) {
            runCatching {
                val stringConfig = serializer.encode(config)
                writeConfigToFile(stringConfig)
            }
        }
    }

    /**
     * Записывает строку в файл конфигурации, при необходимости создавая родительскую директорию
     */
    private fun writeConfigToFile(content: String) {
        val parent = configFile.parent
        if (parent != null && !fileSystem.exists(parent)) {
            // Only the immediate parent is created; if a higher directory is missing, the write
            // fails and saveConfig returns a failed Result.
            fileSystem.createDirectory(parent)
        }
        // mustCreate is false, so an existing file is replaced rather than rejected.
        fileSystem.sink(configFile, false).buffer().use {
            it.writeUtf8(content)
        }
    }
}
