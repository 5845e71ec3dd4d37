package ru.x5.media.config.data.datasource.local

import kotlinx.coroutines.withContext
import ru.x5.media.config.RemoteConfigSerializer
import ru.x5.media.config.di.CoroutineDispatchers
import ru.x5.media.config.utils.PathProvider
import tr.b_2
import tr.m
import tr.w_2
import java.io.FileNotFoundException

/**
 * Класс, ответственный за чтение и запись конфигурации в файловой системе
 */
internal class FileSystemLocalConfigDataSource<T>(
    private val pathProvider: PathProvider,
    private val serializer: RemoteConfigSerializer<T>,
    private val moduleName: String,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val fileSystem: m
) :
    LocalConfigDataSource<T> {

    /**
     * The file is named <moduleName>_config.json, so each module gets its own file in the shared
     * config directory. The getter recomputes the path on every access.
     */
    private val configFile: w_2 get() = pathProvider.getConfigDirectoryPath().e("${moduleName}_config.json")

    override suspend fun clear(): Result<Unit> {
        return withContext(coroutineDispatchers.io) {
            // Failures surface as a failed Result rather than being thrown, and the work runs on
            // the io dispatcher.
            runCatching {
                fileSystem.delete(configFile, true)
            }
        }
    }

    override suspend fun getConfig(): Result<T> {
        return withContext(coroutineDispatchers.io) {
            runCatching {
                val fileContent = readConfig()
                serializer.deserialize(fileContent)
            }
        }
    }

    /**
     * Возвращает содержимое файла конфигурации
     */
    private fun readConfig(): String {
        val file = configFile
        // When this check fails, a FileNotFoundException is thrown, and getConfig returns it as a
        // failed Result.
        if (!fileSystem.n(file)) {
            throw FileNotFoundException("Config file does not exist: $file")
        }
        return b_2.c(fileSystem.F(configFile)).use {
            // Источник целиком вычитывается в буфер, затем буфер читается как строка
            val buffer = it.c
            buffer.k0(it.b)
            buffer.w0()
        }
    }

    override suspend fun saveConfig(config: T): Result<Unit> {
        return withContext(coroutineDispatchers.io) {
            runCatching {
                val stringConfig = serializer.serialize(config)
                writeConfigToFile(stringConfig)
            }
        }
    }

    /**
     * Записывает строку в файл конфигурации, при необходимости создавая родительскую директорию
     */
    private fun writeConfigToFile(content: String) {
        // The parent directory is created only when it is absent. A path with no parent skips this
        // step.
        val parent = configFile.c()
        if (parent != null && !fileSystem.n(parent)) {
            fileSystem.g(parent)
        }
        // Any exception from serializing or writing reaches the caller as a failed Result from
        // saveConfig.
        b_2.b(fileSystem.D(configFile, false)).use {
            it.k(content)
        }
    }
}
