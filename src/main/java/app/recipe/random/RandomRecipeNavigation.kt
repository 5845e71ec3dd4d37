/*
 * Draws a row with a previous button and a next button for stepping through random recipes. It
 * holds no state: the caller supplies both click handlers and decides whether the previous button
 * is enabled.
 */
package app.recipe.random

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.button.ButtonEnabledState
import ui.button.TextLayoutOptions
import navigation.NavButton
import randomreciperesources.RandomRecipeStrings
import testing.withTestTag
import icons.AppIcons

@Composable
fun RandomRecipeNavigation(
  modifier: Modifier = Modifier,
  onPreviousClick: () -> Unit,
  onNextClick: () -> Unit,
  isPreviousEnabled: Boolean,
) {
  // Both buttons get weight 1.0f, so each takes half the row width left after padding. Changing
  // one weight changes the split, for example 2.0f against 1.0f gives two thirds and one third.
  val spacingWeight = 1.0f

  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.SpaceBetween,
  ) {
    // Previous button; its test tag reflects whether it is enabled
    val previousButtonTag = if (isPreviousEnabled) {
      "RandomRecipePreviousButtonEnabled"
    } else {
      "RandomRecipePreviousButtonDisabled"
    }
    // The two 16 dp paddings, end here and start on the next button, leave a 32 dp gap between the
    // buttons.
    NavButton(
      modifier = Modifier
        .withTestTag(previousButtonTag)
        .padding(end = 16.dp)
        .weight(spacingWeight),
      text = stringResource(RandomRecipeStrings.previous),
      textLayoutOptions = TextLayoutOptions(AppIcons.backArrow, TextLayoutOptions.Side.LEFT),
      enabledState = if (isPreviousEnabled) ButtonEnabledState.ENABLED else ButtonEnabledState.DISABLED,
      onClick = onPreviousClick,
    )

    // The next button is given no enabledState, so it uses NavButton's default.
    val nextWeight = 1.0f

    // Next button
    NavButton(
      modifier = Modifier
        .withTestTag("RandomRecipeNextButton")
        .padding(start = 16.dp)
        .weight(nextWeight),
      text = stringResource(RandomRecipeStrings.next),
      textLayoutOptions = TextLayoutOptions(AppIcons.arrowRight, TextLayoutOptions.Side.RIGHT),
      onClick = onNextClick,
    )
  }
}
