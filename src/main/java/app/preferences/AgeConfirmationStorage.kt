/*
 * Persists one age-confirmation flag in a private SharedPreferences file and mirrors it in a
 * StateFlow for observers. Both the preferences and the flow are created lazily, and the flow is
 * seeded from the stored flag the first time it is touched. confirmAge sets the flow first and
 * then queues the write, so observers see true before storage is updated.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AgeConfirmationStorage(private val context: Context) : StateHolder {

    companion object {
        private const val AGE_CONFIRMATION_KEY = "age_confirmation"
        private const val FOOD_RU_USER_PREFERENCES = "food_ru_user_preferences"
    }

    private val sharedPreferences: SharedPreferences by lazy {
        openUserPreferences()
    }

    private val ageConfirmationFlow: MutableStateFlow<Boolean> by lazy {
        readAgeConfirmationFlow()
    }

    override fun isAgeConfirmed(): Boolean {
        return sharedPreferences.getBoolean(AGE_CONFIRMATION_KEY, false)
    }

    /**
     * Nothing in this class sets the flag back to false, so once confirmed, both the flow and the
     * stored value stay true.
     */
    override fun confirmAge() {
        ageConfirmationFlow.value = true
        sharedPreferences.edit { putBoolean(AGE_CONFIRMATION_KEY, true) }
    }

    override fun observeAgeConfirmation(): StateFlow<Boolean> {
        return ageConfirmationFlow
    }

    fun openUserPreferences(): SharedPreferences {
        return context.getSharedPreferences(FOOD_RU_USER_PREFERENCES, Context.MODE_PRIVATE)
    }

    fun readAgeConfirmationFlow(): MutableStateFlow<Boolean> {
        return MutableStateFlow(sharedPreferences.getBoolean(AGE_CONFIRMATION_KEY, false))
    }

}
