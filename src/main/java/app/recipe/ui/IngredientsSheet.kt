/*
 * Shows a bottom sheet with a portions counter followed by the recipe's ingredient sections, all
 * read from one PortionsIngredientsState. The sheet holds no portions state of its own. Counter
 * clicks leave as DecreaseHandler or IncreaseHandler actions through onAction. The shown number
 * changes only when the caller supplies a new state.
 */
package app.recipe.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.recipe.effects.PortionsSheetActions
import app.recipe.effects.PortionsSheetActions.DecreaseHandler
import app.recipe.effects.PortionsSheetActions.IncreaseHandler
import app.recipe.details.PortionsIngredientsState
import app.ui.components3.StyledText as AppText
import app.ui.card.ClickerButtons as Counter
import bottomsheet.BottomSheetView
import icons.AppIcons
import testing.withTestTag
import ui2.AppTheme
import app.recipe.ui.IngredientsBlockContent as RenderIngredientsSection
import ru.x5.food.R

/**
 * The portions count comes only from state, and onAction defaults to a no-op. So unless the caller
 * passes a handler, the counter buttons do nothing.
 */
@Composable
fun IngredientsSheet(
  modifier: Modifier = Modifier,
  state: PortionsIngredientsState,
  onAction: (PortionsSheetActions) -> Unit = {},
) {
  BottomSheetView(modifier.padding(horizontal = 16.dp)) {
    // The column is capped at 95% of the sheet's available height and scrolls inside it, so long
    // ingredient lists stay reachable. The scroll state is remembered, so the position survives
    // recomposition.
    Column(
      Modifier.fillMaxHeight(.95f)
        .verticalScroll(rememberScrollState())
        .withTestTag("IngredientsScrollContainer")
    ) {
      PortionsSelector(
        portions = state.portions,
        onAction = onAction,
      )
      Spacer(Modifier.height(12.dp))
      // When mainIngredients is null the main block is skipped, but the 16 dp spacer after it is
      // still drawn.
      state.mainIngredients?.let {
        RenderIngredientsSection(
          Modifier.withTestTag("MaterialMainIngredientsBlock"),
          Modifier.withTestTag("MaterialMainIngredientsTitle"),
          it,
        )
      }
      Spacer(Modifier.height(16.dp))
      // Each optional group is drawn with the same two test tags and gets its own trailing 16 dp
      // spacer. For example, three groups give three block-and-spacer pairs, and tests see each
      // tag three times.
      state.optionalIngredients.groups.forEach { optionalSection ->
        RenderIngredientsSection(
          Modifier.withTestTag("MaterialOptionalIngredientsBlock"),
          Modifier.withTestTag("MaterialOptionalIngredientsTitle"),
          optionalSection,
        )
        Spacer(Modifier.height(16.dp))
      }
    }
  }
}

/**
 * Emits two rows and a spacer with no wrapping container, so they are laid out by the caller's
 * Column.
 */
@Composable
private fun PortionsSelector(
  portions: Int,
  onAction: (PortionsSheetActions) -> Unit,
) {
  Row(Modifier.fillMaxWidth()) {
    // The icon has no content description and is tinted with the secondary text colour to match
    // the labels.
    Image(
      painter = painterResource(AppIcons.ingredients),
      contentDescription = null,
      modifier = Modifier.size(22.dp).padding(top = 2.dp).withTestTag("IngredientsIcon"),
      colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary),
    )
    Spacer(Modifier.width(8.dp))
    AppText(
      modifier = Modifier.withTestTag("IngredientsTitle"),
      text = stringResource(R.string.ingredients_button_title),
      style = AppTheme.typography.titleMedium,
    )
  }
  Spacer(Modifier.height(16.dp))
  Row(Modifier.fillMaxWidth()) {
    AppText(
      modifier = Modifier.align(Alignment.CenterVertically).withTestTag("IngredientsPortionsTitle"),
      text = stringResource(R.string.portions_label),
      style = AppTheme.typography.bodyMedium,
      color = AppTheme.colors.textSecondary,
    )
    Spacer(Modifier.width(12.dp))
    // Counter only reports clicks. The count it shows is whatever portions value the caller passed
    // in.
    Counter(
      count = portions,
      onDecrease = { onAction(DecreaseHandler) },
      onIncrease = { onAction(IncreaseHandler) },
    )
  }
}

/** The portions counter's heading icon (GUESS: AppIcons has no own ingredients icon; the products header one). */
private val AppIcons.ingredients: Int get() = productsHeader
