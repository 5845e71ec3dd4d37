/*
 * Defines the closed set of actions an activity-level MVI store can receive. Actions without data
 * are singleton objects, and those carrying a state, auth code, route, recipe id, config or theme
 * are classes, so a `when` over ActivityAction can be exhaustive.
 */
package ru.x5.food.mvi

import app.config2.AppConfig
import app.ui4.MviAction
import app.di13.ActivityState
import app.theme.ThemeApp

sealed class ActivityAction : MviAction {
  class Data(val state: ActivityState) : ActivityAction()
  class AuthByCode(val code: String?) : ActivityAction()
  object DisableLoading : ActivityAction()
  object ShowEndlessFeedOnboarding : ActivityAction()
  object HideSnackbars : ActivityAction()
  object CheckVpnConnection : ActivityAction()
  object PreventVpnSnackbarShow : ActivityAction()
  object AllowVpnSnackbarShow : ActivityAction()
  object CheckOnBoarding : ActivityAction()
  object DismissEndlessFeedOnboarding : ActivityAction()
  object SendX5IdAnalytics : ActivityAction()
  object SendSpecialAbilitiesAnalytics : ActivityAction()
  class SetRootGraphStartDestination(val rootRoute: String) : ActivityAction()
  object SoftUpdateAvailable : ActivityAction()
  class OpenRecipe(val recipeId: Int) : ActivityAction()
  class HandleConfig(val config: AppConfig) : ActivityAction()
  /**
   * Unlike the other parameterless actions, this is a class, so each construction is a new
   * instance compared by identity.
   */
  class SendAnalyticsOpened() : ActivityAction()
  object StartObserveFoodRuSIdState : ActivityAction()
  class SelectedTheme(val themeApp: ThemeApp) : ActivityAction()
  object OpenFindRecipe : ActivityAction()
  object OpenWelneVio : ActivityAction()
}
