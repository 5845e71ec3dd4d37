/*
 * Defines the closed set of actions for the weekly menu MVI flow, covering readiness, full state
 * delivery, day selection, recipe and extra-material loading, config handling, and two error
 * kinds.
 */
package ru.fendatra.feature_weekly_menu.mvi

import config.WeeklyMenuConfig
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType
import welnevio.WeekDay
import welnevio.WelneVioState

/**
 * Being sealed, handlers can match every subtype exhaustively.
 */
internal sealed class WelneVioAction : MviAction {
  /**
   * Actions without payload are singleton objects.
   */
  object WelneVioNotReady : WelneVioAction()

  class Data(val state: WelneVioState) : WelneVioAction()

  class WeekDayRecipesError(error: ExceptionType) : WelneVioAction()

  class LoadRecipes(val selectedDay: WeekDay) : WelneVioAction()

  class SelectDay(val newDay: WeekDay) : WelneVioAction()

  class AdditionalMaterialsError(error: ExceptionType) : WelneVioAction()

  class HandleConfig(val config: WeeklyMenuConfig) : WelneVioAction()

  object LoadAdditionalMaterials : WelneVioAction()
}
