/*
 * Lists the actions for the WelneVio store: Data carries a complete new state, and the two error
 * actions report failed loads. The rest request day selection, recipe and material loading, config
 * handling, widget-card changes and subscribing to or unblocking an author.
 */
package ru.x5.feature_weekly_menu.presentation.app.mvi

import app.author.FollowingState
import app.config2.WelneVioConfig
import app.error.AppError
import app.ui4.MviAction
import app.valsarel.MenuDay
import app.valsarel.WelneVioState

sealed class WelneVioAction : MviAction {
    class Data(val state: WelneVioState) : WelneVioAction()
    object WelneVioNotReady : WelneVioAction()
    /**
     * Recipe and additional-material failures are separate actions, and each carries its own
     * AppError.
     */
    class WeekDayRecipesError(val error: AppError) : WelneVioAction()
    class AdditionalMaterialsError(val error: AppError) : WelneVioAction()
    class SelectDay(val newDay: MenuDay) : WelneVioAction()
    class LoadRecipes(val selectedDay: MenuDay) : WelneVioAction()
    class HandleConfig(val config: WelneVioConfig) : WelneVioAction()

    object LoadAdditionalMaterials : WelneVioAction()

    object SetAddWidgetCard : WelneVioAction()

    object OnCloseAddWidgetCardClicked : WelneVioAction()

    /**
     * number and label are nullable, so a subscribe action can carry only the author.
     */
    class SubscribeToAuthor(
        val author: FollowingState,
        val number: Int?,
        val label: String?
    ) : WelneVioAction()

    class UnblockAuthor(val materialId: Int, val authorId: Int, val materialType: String) :
        WelneVioAction()
}
