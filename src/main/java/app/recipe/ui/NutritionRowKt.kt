/*
 * Draws one nutrient tile: a rounded card with a single-line caption above an inner accent panel
 * that centres the amount and its type label. The caller sizes and places the tile through
 * modifier. It can also style the amount and title texts on their own through amountModifier and
 * titleModifier, which default to the empty Modifier.
 */
package app.recipe.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.AppSurface
import app.ui.components3.StyledText as AppText
import app.ui.colors.AppColors as AppPalette
import ui2.AppTheme

@Composable
fun NutrientCell(title: String, amount: String, type: String, modifier: Modifier, amountModifier: Modifier = Modifier, titleModifier: Modifier = Modifier): Unit {
  AppSurface(
    modifier = modifier,
    backgroundColor = AppTheme.colors.cardBackground,
    cornerRadius = 16.dp,
    shadow = AppTheme.shadows.card,
  ) {
    Column(Modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
      AppText(
        modifier = titleModifier.padding(bottom = 8.dp),
        text = title,
        style = AppTheme.typography.caption,
        maxLines = 1,
        color = AppPalette.textSecondary,
        overflow = TextOverflow.Ellipsis,
      )
      AppSurface(
        backgroundColor = AppTheme.colors.accentBackground,
        cornerRadius = 11.dp,
        shadow = AppTheme.shadows.card,
      ) {
        Column(
          Modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth()
            .padding(8.dp, 12.dp, 8.dp, 12.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          AppText(
            modifier = amountModifier,
            text = amount,
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center,
          )
          AppText(
            text = type,
            style = AppTheme.typography.caption,
            textAlign = TextAlign.Center,
          )
        }
      }
    }
  }
}
