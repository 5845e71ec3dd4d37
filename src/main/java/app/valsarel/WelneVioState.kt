/*
 * Bundles the common, weekday-recipe and additional-materials sub-states into one MviState.
 */
package app.valsarel

import app.ui4.MviState
import state.AdditionalMaterialsState

/**
 * Only additionalMaterialsState can be null, but by default it is a new instance.
 */
data class WelneVioState(
    val commonState: WelneVioCommonState = WelneVioCommonState(),
    val weekDayRecipesState: WeekDayRecipesState = WeekDayRecipesState(),
    val additionalMaterialsState: AdditionalMaterialsState? = AdditionalMaterialsState(),
) : MviState
