package ru.x5.feature_weekly_menu.presentation.app.mvi

import android.content.Context
import app.article.model.Material
import authors.fromAuthor
import browser.open
import app.welnevio.event.WelneVioEvent
import app.feature.AddWidgetManager
import app.feature.AnalyticsModelMapper
import app.valsarel.MenuDay
import app.valsarel.WelneVioState
import app.navigation2.NavDispatcher
import app.navigation2.Route
import widget.events.WidgetEvent

sealed interface WelneVioCommand {
    object GoBack : WelneVioCommand
    object GoToMenu : WelneVioCommand

    object ViewedMenu : WelneVioCommand

    class OpenDay(val dayIndex: Int) : WelneVioCommand
    object RefreshRecipes : WelneVioCommand
    object LoadAdditionalMaterials : WelneVioCommand
    object CloseAddWidget : WelneVioCommand

    object DismissWidgetCard : WelneVioCommand
    object OpenFoodSite : WelneVioCommand
    class DaySelected(val newDay: MenuDay) : WelneVioCommand
    class OpenMaterial(val material: Material) : WelneVioCommand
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
        // The when covers every subtype of the sealed interface, so each new command needs its own
        // branch here.
        when (this) {
            is GoBack -> {
                router.goBack()
            }
            is OpenDay -> {
                applyOpenDay(state, analytics, router)
            }
            is GoToMenu -> {
                router.goToMenu()
            }
            is OpenFoodSite -> {
                // Tracked before the external page is opened.
                analytics.track(WelneVioEvent.Event.TapShareWelneVio)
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
                widgetAnalytics.track(WidgetEvent.Event.WidgetCardClosed)
                store.send(WelneVioAction.OnCloseAddWidgetCardClicked)
            }
            // Same store action as DismissWidgetCard, but the widget manager is hidden first and a
            // different widget event is tracked.
            CloseAddWidget -> {
                addWidgetManager.hide()
                widgetAnalytics.track(WidgetEvent.Event.AddWidget)
                store.send(WelneVioAction.OnCloseAddWidgetCardClicked)
            }
            is RefreshRecipes -> {
                // Reloads recipes only for the currently selected day. With days null or none
                // selected, nothing is sent.
                val selectedDay = state.commonState.days?.firstOrNull { it.isSelected } ?: return
                store.send(WelneVioAction.LoadRecipes(selectedDay))
            }
            is LoadAdditionalMaterials -> {
                store.send(WelneVioAction.LoadAdditionalMaterials)
            }
            ViewedMenu -> {
                analytics.track(WelneVioEvent.Event.FdScroll)
            }
            is OpenMaterialType -> {
                router.openMaterialType(index, type)
            }
            is UnblockAuthor -> {
                store.send(
                    WelneVioAction.UnblockAuthor(
                        recipeId = recipeId,
                        position = position,
                        materialType = materialType,
                    ),
                )
            }
            is BlockAuthor -> {
                // No block action reaches the store here. It reports the author tap, then opens
                // that author's public profile by id.
                store.sendAuthorTapAnalytics(
                    author = author,
                    recipeId = recipeId,
                    materialType = materialType,
                )

                NavDispatcher.navigateTo(
                    Route.ProfilePublic.buildPath(authorId = author.id),
                )
            }
            is SubscribeToAuthor -> {
                store.send(
                    WelneVioAction.SubscribeToAuthor(
                        author = author.fromAuthor(),
                        recipeId = recipeId,
                        materialType = materialType,
                    ),
                )
            }
            is ShareMaterial -> {
                NavDispatcher.navigateTo(Route.VideoCoverScreen.buildPath(recipeId, type))
            }
        }
    }

    fun DaySelected.applyDaySelected(
        state: WelneVioState,
        analytics: WelneVioEvent,
        store: WelneVioStore,
    ) {
        // If no day is currently selected, or days is null, the tap is dropped: nothing is tracked
        // and SelectDay is not sent. The event is tracked before SelectDay, so selectedDay is
        // still the previous day.
        val selectedDay = state.commonState.days?.firstOrNull { it.isSelected } ?: return
        analytics.track(
            WelneVioEvent.Event.TapWeekDay(
                selectedDay = WelneVioEvent.SelectedWeekDay(selectedDay.id),
                tappedDay = WelneVioEvent.TappedWeekDay(newDay.id),
            ),
        )
        store.send(WelneVioAction.SelectDay(newDay))
    }

    fun OpenDay.applyOpenDay(
        state: WelneVioState,
        analytics: WelneVioEvent,
        router: AnalyticsModelMapper,
    ) {
        // With no selected day, or days null, this returns early, so neither the analytics event
        // nor router.openRecipe runs.
        val selectedDay = state.commonState.days?.firstOrNull { it.isSelected } ?: return
        analytics.track(
            WelneVioEvent.Event.TapRecipe(
                selectedDay = WelneVioEvent.SelectedWeekDay(selectedDay.id),
                tappedRecipeId = WelneVioEvent.TappedRecipeId(dayIndex),
            ),
        )
        router.openRecipe(dayIndex)
    }
}
