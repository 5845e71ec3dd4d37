/*
 * Keeps the session id in a state flow seeded from stored preferences and hands out an encoded
 * form, cached until the id changes. On each real change it also logs the raw value and writes it
 * back to preferences.
 */
package app.session

import app.analytics2.ServiceInitializer
import app.preferences.PreferenceStore
import encoding.encode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class FoodrusIdRepository(
    private val appPreferencesManager: PreferenceStore,
    private val platformCrashAnalyticsManager: ServiceInitializer
) : FoodRuSIdRepository, ServiceInitializer by platformCrashAnalyticsManager {

    private val foodrusIdState = MutableStateFlow(appPreferencesManager.sid)
    override val foodrusIdFlow: Flow<String?>
        get() = foodrusIdState

    // Encoded id, computed lazily and refreshed whenever the id changes.
    @Volatile
    private var cachedFoodrusId: String? = null

    override val foodrusId: String
        get() = cachedFoodrusId ?: foodrusIdState.value
            .orEmpty()
            .encode()
            .also { cachedFoodrusId = it }

    val isFoodrusIdEmpty: Boolean
        get() = foodrusId.isEmpty()

    fun setFoodrusId(value: String) {
        // Equal values are ignored, so repeated calls neither re-log nor rewrite preferences.
        if (foodrusIdState.value != value) {
            foodrusIdState.value = value
            cachedFoodrusId = value.encode()
            log("foodrusid", value)

            appPreferencesManager.setSid(value)
        }
    }

}
