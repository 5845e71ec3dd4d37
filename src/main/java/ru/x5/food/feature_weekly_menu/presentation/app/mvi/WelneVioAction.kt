/*
 * Defines the closed set of actions that an MVI component can receive; because the class is
 * sealed, a `when` over it in this module can cover every case. Actions that carry no data are
 * singleton objects, and the rest are classes that hold their inputs as read-only properties.
 */
package ru.x5.food.feature_weekly_menu.presentation.app.mvi

import menudata.MenuDay
import menudata.WeeklyMenuData

import app.ui4.MviAction

import config.AppConfig

import authors.Author

import ru.fendatra.core.types.ExceptionType

sealed class WelneVioAction : MviAction {
    /**
     * The payload may be null. LoadRecipes, by contrast, always requires a non-null day.
     */
    class Data(val payload: WeeklyMenuData?) : WelneVioAction()

    class SelectDay(val day: MenuDay?) : WelneVioAction()

    object WelneVioNotReady : WelneVioAction()

    class LoadRecipes(val selectedDay: MenuDay) : WelneVioAction()

    class WeekDayRecipesError(val error: ExceptionType) : WelneVioAction()

    object LoadAdditionalMaterials : WelneVioAction()

    class AdditionalMaterialsError(val error: ExceptionType) : WelneVioAction()

    /**
     * All three fields are nullable, so an action can carry a full Author, only an id and name, or
     * none of them.
     */
    class SubscribeToAuthor(
        val author: Author?,
        val authorId: Int?,
        val authorName: String?
    ) : WelneVioAction()

    object SetAddWidgetCard : WelneVioAction()

    object OnCloseAddWidgetCardClicked : WelneVioAction()

    class HandleConfig(val config: AppConfig) : WelneVioAction()

    class UnblockAuthor(
        val materialId: Int,
        val authorId: Int,
        val materialType: String
    ) : WelneVioAction()
}
