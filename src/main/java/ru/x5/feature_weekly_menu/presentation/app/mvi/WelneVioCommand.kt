/*
 * Turns user intents from the weekly menu screen into effects: each command's dispatch branch
 * updates the store, navigates through NavDispatcher or the router, sends analytics, or opens an
 * external site in the browser. Three commands (RefreshRecipes, DaySelected, OpenDay) first look
 * up the currently selected day in state.commonState.weekDays and do nothing if weekDays is null
 * or no day is selected. Where a branch has several effects, analytics is sent before the store
 * dispatch or navigation. Nothing is stored between calls: every dependency and the current state
 * come in as dispatch parameters.
 */
package ru.x5.feature_weekly_menu.presentation.app.mvi

import android.content.Context
import app.article.model.Material
import app.author.toFollowingState as fromAuthor
import app.core3.openUrl as open
import app.welnevio.event.WelneVioEvent
import app.feature.AddWidgetManager
import app.feature.AnalyticsModelMapper
import app.valsarel.MenuDay
import app.valsarel.WelneVioState
import app.navigation2.NavDispatcher
import app.navigation2.Route
import widget.events.WidgetEvent

/**
 * Because the interface is sealed, the when in dispatch can list every subtype without an else
 * branch.
 */
sealed interface WelneVioCommand {
    object GoBack : WelneVioCommand
    object GoToMenu : WelneVioCommand

    object ViewedMenu : WelneVioCommand

    /**
     * dayIndex is used as the recipe id, both in the TapRecipe event and in the Route.Recipe path.
     */
    class OpenDay(val dayIndex: Int) : WelneVioCommand
    object RefreshRecipes : WelneVioCommand
    object LoadAdditionalMaterials : WelneVioCommand
    object CloseAddWidget : WelneVioCommand

    object DismissWidgetCard : WelneVioCommand
    object OpenFoodSite : WelneVioCommand
    class DaySelected(val newDay: MenuDay) : WelneVioCommand
    class OpenMaterial(val material: Material) : WelneVioCommand
    /**
     * index and type are passed unchanged to router.openCategory.
     */
    class OpenMaterialType(val index: Int, val type: String) : WelneVioCommand
    class BlockAuthor(
        val author: Material.Author,
        val recipeId: Int,
        val materialType: String,
    ) : WelneVioCommand

    class SubscribeToAuthor(
        val author: Material.Author,
        val recipeId: Int,
        val materialType: String,
    ) : WelneVioCommand

    /**
     * position is forwarded as authorId in the store action, and recipeId as materialId.
     */
    class UnblockAuthor(
        val recipeId: Int,
        val position: Int,
        val materialType: String,
    ) : WelneVioCommand

    class ShareMaterial(
        val recipeId: Int,
        val type: String,
    ) : WelneVioCommand

    // Handles this command by updating the store, navigating or reporting analytics.
    fun dispatch(
        store: WelneVioStore,
        router: AnalyticsModelMapper,
        state: WelneVioState,
        context: Context,
        analytics: WelneVioEvent,
        addWidgetManager: AddWidgetManager,
        widgetAnalytics: WidgetEvent,
    ) {
        when (this) {
            is GoBack -> {
                NavDispatcher.navigateBack()
            }
            is OpenDay -> {
                applyOpenDay(state, analytics, router)
            }
            is GoToMenu -> {
                router.openSearchHome()
            }
            is OpenFoodSite -> {
                // The tap event is recorded before the browser is asked to open the page.
                analytics.onEvent(WelneVioEvent.Event.TapShareWelneVio)
                val url = "https://welnevio.example/menu-na-nedelu"
                context.open(url)
            }
            is OpenMaterial -> {
                router.openMaterial(material)
            }
            is DaySelected -> {
                applyDaySelected(state, analytics, store)
            }
            DismissWidgetCard -> {
                widgetAnalytics.onEvent(WidgetEvent.Event.WidgetCardClosed)
                store.dispatch(WelneVioAction.OnCloseAddWidgetCardClicked)
            }
            // Same store action as DismissWidgetCard, but the widget manager is asked to pin the widget first and a
            // different widget event is tracked.
            CloseAddWidget -> {
                addWidgetManager.requestPinWidget()
                widgetAnalytics.onEvent(WidgetEvent.Event.WidgetAdded(WidgetEvent.EventLocation.App))
                store.dispatch(WelneVioAction.OnCloseAddWidgetCardClicked)
            }
            is RefreshRecipes -> {
                // Reloads recipes for the day currently marked selected; with no such day the
                // branch returns and nothing is dispatched.
                val selectedDay = state.commonState.weekDays?.value?.firstOrNull { it.isSelected } ?: return
                store.dispatch(WelneVioAction.LoadRecipes(selectedDay))
            }
            is LoadAdditionalMaterials -> {
                store.dispatch(WelneVioAction.LoadAdditionalMaterials)
            }
            ViewedMenu -> {
                analytics.onEvent(WelneVioEvent.Event.FdScroll)
            }
            is OpenMaterialType -> {
                router.openCategory(index, type)
            }
            is UnblockAuthor -> {
                store.dispatch(
                    WelneVioAction.UnblockAuthor(
                        materialId = recipeId,
                        authorId = position,
                        materialType = materialType,
                    ),
                )
            }
            is BlockAuthor -> {
                // Only sends the author tap analytics through the store and opens the author's
                // public profile by author.id; recipeId is passed as authorId.
                store.sendAuthorTapAnalytics(
                    author = author,
                    authorId = recipeId,
                    type = materialType,
                )

                NavDispatcher.navigateTo(
                    Route.ProfilePublic.buildPath(userId = author.id),
                )
            }
            is SubscribeToAuthor -> {
                // The author is converted to its following-state form by fromAuthor; recipeId goes
                // as number and materialType as label.
                store.dispatch(
                    WelneVioAction.SubscribeToAuthor(
                        author = author.fromAuthor(),
                        number = recipeId,
                        label = materialType,
                    ),
                )
            }
            is ShareMaterial -> {
                // Routes to the video cover screen built from the recipe id and type.
                NavDispatcher.navigateTo(Route.VideoCoverScreen.buildPath(recipeId, type))
            }
        }
    }

    /**
     * Reports the old and the new day, then asks the store to select newDay. For example, with
     * Monday selected and Wednesday tapped, the event carries Monday and Wednesday, and
     * SelectDay(Wednesday) is dispatched. With no selected day the early return skips both, so the
     * selection never changes from this path.
     */
    fun DaySelected.applyDaySelected(
        state: WelneVioState,
        analytics: WelneVioEvent,
        store: WelneVioStore,
    ) {
        val selectedDay = state.commonState.weekDays?.value?.firstOrNull { it.isSelected } ?: return
        analytics.onEvent(
            WelneVioEvent.Event.TapWeekDay(
                selectedWeekDay = WelneVioEvent.SelectedWeekDay(selectedDay.name),
                tappedWeekDay = WelneVioEvent.TappedWeekDay(newDay.name),
            ),
        )
        store.dispatch(WelneVioAction.SelectDay(newDay))
    }

    fun OpenDay.applyOpenDay(
        state: WelneVioState,
        analytics: WelneVioEvent,
        router: AnalyticsModelMapper,
    ) {
        // With no selected day, or days null, this returns early, so neither the analytics event
        // nor the recipe navigation runs.
        val selectedDay = state.commonState.weekDays?.value?.firstOrNull { it.isSelected } ?: return
        analytics.onEvent(
            WelneVioEvent.Event.TapRecipe(
                selectedWeekDay = WelneVioEvent.SelectedWeekDay(selectedDay.name),
                tappedRecipeId = WelneVioEvent.TappedRecipeId(dayIndex),
            ),
        )
        // Navigation runs only after the TapRecipe event has been sent.
        NavDispatcher.navigateTo(Route.Recipe.buildPath(dayIndex))
    }
}
