package app.recipe.form

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Total (common) and active cooking time in minutes; the active time is required, the total is
 * optional. Each error flow holds the error its input shows (null when none).
 */
class CookingTime : ContentPart {
    var commonTime: Int? = null
        private set
    var activeTime: Int? = null
        private set
    val commonTimeError: MutableStateFlow<Int?> = MutableStateFlow(null)
    val activeTimeError: MutableStateFlow<Int?> = MutableStateFlow(null)

    // The inputs report 0 when both hours and minutes are empty.
    fun onCommonTimeChanged(minutes: Int) {
        commonTime = minutes.takeIf { it > 0 }
    }

    fun onActiveTimeChanged(minutes: Int) {
        activeTime = minutes.takeIf { it > 0 }
    }

    override fun validate(): Boolean {
        commonTimeError.value = null
        activeTimeError.value = if (activeTime == null) PhotoDefaults.fieldRequiredError else null
        return activeTime != null
    }

    override val isEmpty: Boolean
        get() = commonTime == null && activeTime == null
}
