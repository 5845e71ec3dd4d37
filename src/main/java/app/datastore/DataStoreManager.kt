/*
 * Keeps one DataStore per key in a process-wide map, creating it through the given factory on
 * first request and reusing it afterwards. Reads and updates both resolve the store through
 * dataStore, so they share the cached instance. Deletion drops the map entry and the factory's
 * file under the same mutex, so a later call recreates the store.
 */
package app.datastore

import android.content.Context

import androidx.datastore.core.DataStore

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public object DataStoreManager : DataStoreOperations {

    /**
     * Values are DataStores of differing element types, hence Any and the unchecked cast in
     * dataStore; one key must always be used with one type.
     */
    private val dataStores = mutableMapOf<String, Any>()

    /**
     * Makes lookup-and-create atomic with deletion, so one key never gets two store instances.
     */
    private val mutex = Mutex()

    @Suppress("UNCHECKED_CAST")
    public suspend fun <T> dataStore(
        context: Context,
        dataStoreFactory: DataStoreFactory<T>,
        key: String
    ): DataStore<T> = mutex.withLock {
            (dataStores[key] ?: dataStoreFactory.createDataStore(context, key)
                .also { store -> dataStores[key] = store }) as DataStore<T>
        }

    public override suspend fun <T> readData(
        context: Context,
        dataStoreFactory: DataStoreFactory<T>,
        key: String
    ): T = dataStore(context, dataStoreFactory, key).data.first()

    public override suspend fun <T> updateData(
        context: Context,
        dataStoreFactory: DataStoreFactory<T>,
        key: String,
        transform: suspend (T) -> T
    ): T = dataStore(context, dataStoreFactory, key).updateData(transform)

    public override suspend fun <T> deleteDataStore(
        context: Context,
        dataStoreFactory: DataStoreFactory<T>,
        key: String
    ) {
        mutex.withLock {
            dataStores.remove(key)
            dataStoreFactory.dataStoreFile(context, key).delete()
        }
    }
}
