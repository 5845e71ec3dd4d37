package datastore

import android.content.Context
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * Constructs a SharedPreferencesMigration with an optional filter for keys
 * to be converted such that only the source keys specified in keysToMigrate
 * are considered for migration.
 *
 * @param context: used to access the [SharedPreferences]
 * @param sharedPreferencesName: The name of the [SharedPreferences] to migrate from
 * @param keysToMigrate is a [Set] of keys to migrate from shared preferences. You
 * should specify all the keys that you plan to read from shared preferences.
 * Passing [EMPTY_KEYS] migrates every key.
 */
fun create(
	context: Context,
	sharedPreferencesName: String,
	keysToMigrate: Set<String> = EMPTY_KEYS
): SharedPreferencesMigration<Preferences> =
	if(keysToMigrate === EMPTY_KEYS)
		/**
		 * EMPTY_KEYS is compared by identity. Only this shared instance means migrate every key,
		 * and any other empty set goes to the keysToMigrate overload.
		 */
		SharedPreferencesMigration(
			context = context,
			sharedPreferencesName = sharedPreferencesName,
			shouldRunMigration = keysToMigrate.run { shouldRunMigration() },
			migrate = migrateSharedPreferences()
		)
	else
		SharedPreferencesMigration(
			context = context,
			sharedPreferencesName = sharedPreferencesName,
			keysToMigrate = keysToMigrate,
			shouldRunMigration = keysToMigrate.run { shouldRunMigration() },
			migrate = migrateSharedPreferences()
		)

/**
 * This must stay a single shared instance, because the identity checks in create and
 * shouldRunMigration treat it as the migrate-everything marker.
 */
val EMPTY_KEYS = LinkedHashSet<String>()

internal fun Set<String>.shouldRunMigration(): suspend (Preferences) -> Boolean {
	val keysToMigrate = this

	return { prefs ->
		val storedKeys = prefs.asMap().keys.map { it.name }
		when{
			// With no key filter the migration always runs.
			keysToMigrate === EMPTY_KEYS ->
				true
			else ->
				// run while some requested key is not stored yet
				keysToMigrate.any{ key ->
					key !in storedKeys
				}
		}
	}
}

// Copies shared preference values whose keys are not stored yet.
private fun migrateSharedPreferences(): suspend (SharedPreferencesView, Preferences) -> Preferences =
	{ sharedPrefs, currentData ->
		val storedKeys = currentData.asMap().keys.map { it.name }
		val mutablePreferences = currentData.toMutablePreferences()
		for((key, value) in sharedPrefs.getAll()) {
			// Keys already stored in the DataStore keep their values, so shared preferences never
			// overwrite them.
			if(key in storedKeys) continue
			// Values of any other type are skipped without notice.
			when(value) {
				is Boolean -> mutablePreferences[booleanPreferencesKey(key)] = value
				is Float -> mutablePreferences[floatPreferencesKey(key)] = value
				is Int -> mutablePreferences[intPreferencesKey(key)] = value
				is Long -> mutablePreferences[longPreferencesKey(key)] = value
				is String -> mutablePreferences[stringPreferencesKey(key)] = value
				is Set<*> -> {
					// SharedPreferences stores sets only as string sets, so this cast holds for
					// values read from it.
					@Suppress("UNCHECKED_CAST")
					mutablePreferences[stringSetPreferencesKey(key)] = value as Set<String>
				}
			}
		}
		mutablePreferences.toPreferences()
	}
