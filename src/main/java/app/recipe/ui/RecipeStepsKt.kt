/*
 * Renders one cooking step of a recipe: a number badge, an optional tappable photo, the step's
 * markup content and an optional advice block. recipeStepDefault builds one MarketingState from
 * the recipe's marketing data. It shares that state between the markup action handler, the markup
 * analytics ids and the advice block, so all three read the same state. A photo tap goes out
 * through onViewEvent as a preview effect. Marketing, material and image-marketing taps are handed
 * straight to the caller's callbacks.
 */
package app.recipe.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsScreen
import app.analytics.ContentSource
import app.edge.CookingListItem
import app.markup.MarkupActionHandler
import app.markup.MarkupAnalytics
import app.markup.config.MarkupConfig
import app.marketing.MarketingEvent
import app.marketing.MarketingState
import app.materials4.MaterialType
import app.recipe.details.RecipeInfo
import app.recipe.effects.RecipeEffect
import app.recipe.model.StepImage
import app.ui.components.AppImage
import app.ui.components.AppSurface
import app.ui.components3.StyledText as AppText
import app.ui.components.MarketingBadge
import app.ui.colors.AppColors as AppPalette
import ui2.AppTheme

@Composable
fun recipeStepDefault(
  modifier: Modifier = Modifier,
  step: CookingListItem,
  recipeInfo: RecipeInfo,
  onMarketingEvent: (MarketingEvent) -> Unit = {},
  onImageMarketingClick: (StepImage?) -> Unit,
  onMaterialMarketingClick: (MaterialType, Int) -> Unit,
  onViewEvent: (RecipeEffect) -> Unit,
): Unit {
  // remember has no keys, so the MarketingState is built once for this composition, and a later
  // recipeInfo with different marketing data does not replace it.
  val marketingState = remember { MarketingState(recipeInfo.marketing) }
  Column(modifier) {
    recipeStepsStepBadge(step.number)
    if (step.image != null) {
      AppSurface(
        modifier = Modifier.height(200.dp).fillMaxWidth().padding(bottom = 12.dp),
        cornerRadius = 20.dp,
      ) {
        // Step photo with an optional marketing badge in the top-end corner
        Box {
          AppImage(
            modifier = Modifier.clickable { onViewEvent(RecipeEffect.ImagePreview(step.image, AnalyticsScreen.Section.STEPS)) },
            image = step.image,
          )
          // The badge is drawn after the image inside the Box, so it sits on top of the photo, 12
          // dp in from the top-end corner.
          if (step.hasImageMarketing) {
            MarketingBadge(
              modifier = Modifier.align(Alignment.TopEnd).padding(top = 12.dp, end = 12.dp),
              onClick = { onImageMarketingClick(step.image) },
            )
          }
        }
      }
    }
    step.content.Content(
      config = MarkupConfig(
        MarkupActionHandler(marketingState),
        onMarketingEvent,
        onMaterialMarketingClick,
        onImageMarketingClick,
        analytics = MarkupAnalytics(
          recipeInfo.recipe?.id ?: 0,
          marketingState.screenId,
          marketingState.screenName,
          ContentSource.RECIPE,
          AnalyticsScreen.Section.CONTENT.value,
        ),
      ),
    )
    // Copying advice into a local lets the null check smart-cast it for the call below.
    val advice = step.advice
    if (advice != null) {
      adviceBlock(
        Modifier.fillMaxWidth().padding(top = 16.dp),
        advice,
        onMarketingEvent,
        onMaterialMarketingClick,
        onImageMarketingClick,
        marketingState,
        ContentSource.RECIPE,
      )
    }
  }
}

@Composable
fun recipeStepsStepBadge(number: Int): Unit {
  AppSurface(
    modifier = Modifier.padding(bottom = 12.dp),
    backgroundColor = AppTheme.colors.cardBackground,
    cornerRadius = 6.dp,
  ) {
    // Padding order is start, top, end, bottom: 8 dp either side of the number and 1 dp above and
    // below.
    AppText(
      modifier = Modifier.padding(8.dp, 1.dp, 8.dp, 1.dp),
      text = number.toString(),
      style = AppTheme.typography.body,
      color = AppPalette.textSecondary,
    )
  }
}
