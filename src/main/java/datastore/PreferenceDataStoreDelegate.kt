package datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PreferenceDataStoreDelegate internal constructor(
	val name: String,
	private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
	private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
	private val scope: CoroutineScope,
): ReadOnlyProperty<Context, DataStore<Preferences>> {
	@Volatile
	private var store: DataStore<Preferences>? = null
	private val lock = Any()

	/**
	 * Gets the instance of the DataStore.
	 *
	 * @param thisRef must be an instance of [Context]
	 * @param property not used
	 *
	 * @return a [DataStore] singleton scoped to the [Context] for which it was called.
	 */
	override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
		// The volatile read skips the lock once the store exists. The second check under the lock
		// stops two threads from each creating a store for the same file.
		return store ?: synchronized(lock) {
			if(store == null) {
				// The application context keeps an Activity from being held. The first caller's
				// context fixes the store for all later calls.
				val applicationContext = thisRef.applicationContext
				val migrations = produceMigrations(applicationContext)
				store = PreferenceDataStoreFactory.create(
					corruptionHandler = corruptionHandler,
					migrations = migrations,
					scope = scope
				) { applicationContext.preferencesDataStoreFile(name) }
			}

			store!!
			}
		}
}
