/*
 * Local storage for one config of type T, every operation returning a Result.
 */
package ru.x5.media.config.data.datasource.local

public interface LocalConfigDataSource<T> {
    suspend fun clear(): Result<Unit>

    suspend fun getConfig(): Result<T>

    suspend fun saveConfig(config: T): Result<Unit>
}
