/*
 * Wraps the cover list in a `Scaffold` with a titled app bar and the theme background. The body
 * shows `ActionStateBox` when `state.error` is set and the cover list otherwise. All user input
 * reaches the caller as `CoverAction` values through `onViewEvent`.
 */
package app.language

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import app.changecover.ChangeCoverScreenState
import app.changecover.CoverAction
import app.components.ActionStateBox
import app.food2.AppBar
import app.resources.ids.StringIds
import ui2.AppTheme

@Composable
fun ChangeCoverScreen(state: ChangeCoverScreenState, onViewEvent: (CoverAction) -> Unit) {
  Scaffold(
    topBar = {
      val iconColor = AppTheme.colors.primary
      AppBar(
        title = stringResource(StringIds.LabelCover),
        onBack = {
          if (!state.isButtonLoading) {
            // The app bar's back sends `OnRetryClick`, the same action as the error box's back. It
            // is ignored while a save is loading.
            onViewEvent(CoverAction.OnRetryClick.INSTANCE)
          }
        },
        backIconColorFilter = ColorFilter.tint(iconColor),
      )
    },
    backgroundColor = AppTheme.colors.background,
  ) { paddingValues ->
    Box(modifier = Modifier.padding(paddingValues)) {
      // An error takes precedence over the list, so it replaces both the loading placeholders and
      // the covers.
      if (state.error != null) {
        // Back sends OnRetryClick (the handler navigates back), reload sends OnBackClick (it reloads).
        ActionStateBox(
          state.error,
          onBackClick = { onViewEvent(CoverAction.OnRetryClick.INSTANCE) },
          onLoginClick = { onViewEvent(CoverAction.OnBackClick.INSTANCE) },
        )
      } else {
        CoverListContent(state, onViewEvent)
      }
    }
  }
}
