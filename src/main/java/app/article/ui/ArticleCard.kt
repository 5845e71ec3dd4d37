/*
 * Renders a content card over a vertical scrim gradient, with an optional score and author row, a
 * tappable title, action buttons, a menu icon button and a progress bar. Each user action goes
 * upward through the single onViewEvent callback as a ClipEvents value. The card keeps no state of
 * its own beyond a remembered interaction source. Recipe and article material types share the full
 * layout, while other types get a spacer, the title and the progress bar. ScoreDisplay and
 * buildGradientBrush are private helpers called only from ArticleContent.
 */
package app.article.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import navigation.NavButton
import app.clip.Clip
import app.clip.MaterialType
import clipevents.ClipEvents
import clipstrings.R
import app.ads.IngredientsButtonConfig
import formatting.formatNumber
import icons.AppIcons
import org.koin.compose.koinInject
import palette.ColorPalette
import app.ui.components3.StyledText
import ui2.AppTheme

@Composable
fun ArticleContent(
  clip: Clip,
  progressBarState: ProgressBarState,
  rating: Double?,
  ratingCount: Int?,
  authorName: String,
  title: String,
  modifier: Modifier = Modifier,
  onViewEvent: (ClipEvents) -> Unit
) {
  // isRecipe picks the extra button and the recipe label, while isRecipeOrArticle gates the author
  // row, the button row and the menu icon.
  val isRecipe = clip.materialType == MaterialType.RECIPE
  val isRecipeOrArticle = isRecipe || clip.materialType == MaterialType.ARTICLE
  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(buildGradientBrush())
      // Swallows taps on the card background without showing an indication.
      .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
  ) {
    Row(modifier = Modifier.fillMaxWidth()) {
      // weight(1f) gives this column all the width the icon button leaves, so the icon stays at
      // the end of the row.
      Column(modifier = Modifier.weight(1.0f)) {
        if (isRecipeOrArticle) {
          Row(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically
          ) {
            // The score appears only when both values are present and rating is non-zero. For
            // example, rating 0.0 with count 12 hides the score but still shows the author.
            if (rating != null && ratingCount != null && rating != 0.0) {
              ScoreDisplay(rating, ratingCount)
            }
            StyledText(
              text = authorName,
              style = AppTheme.typography.caption,
              color = ColorPalette.contentOnImage,
              maxLines = 2
            )
          }
        } else {
          // Keeps the title 12dp from the top when the author row is absent, the same as that
          // row's top padding.
          Spacer(modifier = Modifier.height(12.dp))
        }
        Row(
          modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .clickable { onViewEvent(ClipEvents.Open(clip)) }
        ) {
          StyledText(
            modifier = Modifier,
            text = title,
            style = AppTheme.typography.title,
            overflow = TextOverflow.Ellipsis,
            color = ColorPalette.contentOnImage,
            maxLines = 2
          )
          Spacer(modifier = Modifier.weight(1.0f))
        }
        if (isRecipeOrArticle) {
          Row(modifier = Modifier.padding(start = 16.dp, top = 4.dp)) {
            // The config is resolved from Koin during composition, and only for recipe or article
            // cards, since the call sits inside this branch.
            val ingredientsButtonConfig = koinInject<IngredientsButtonConfig>()
            // The extra button shows only for recipes with the config enabled, and it sends Share
            // rather than Open.
            if (isRecipe && ingredientsButtonConfig.isEnabled) {
              NavButton(
                text = stringResource(R.string.clip_card_extra_action),
                onClick = { onViewEvent(ClipEvents.Share(clip)) }
              )
              Spacer(modifier = Modifier.width(8.dp))
            }
            // The label depends on the type, but both cases send Bookmark with the materialId
            // instead of the whole clip.
            NavButton(
              text = stringResource(if (isRecipe) R.string.clip_card_recipe_action else R.string.clip_card_article_action),
              onClick = { onViewEvent(ClipEvents.Bookmark(clip.materialId)) }
            )
          }
        }
      }
      if (isRecipeOrArticle) {
        // The icon and both colors switch together on isAddedByUserIntent, so the added state
        // always uses the selected container.
        val icon = if (clip.isAddedByUserIntent) AppIcons.clipAdded else AppIcons.clipAdd
        val contentColor =
          if (clip.isAddedByUserIntent) ColorPalette.contentOnImage else AppTheme.colors.unselectedContent
        val containerColor =
          if (clip.isAddedByUserIntent) AppTheme.colors.selectedContainer else AppTheme.colors.unselectedContainer
        ClipIconButton(
          icon,
          Modifier.padding(start = 8.dp, top = 32.dp, end = 16.dp),
          containerColor,
          contentColor,
          true
        ) {
          onViewEvent(ClipEvents.Menu(clip))
        }
      }
    }
    // The progress bar is drawn for every material type, below the text and icon row.
    ClipProgressBar(progressBarState, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
  }
}

@Composable
private fun ScoreDisplay(rating: Double, ratingCount: Int) {
  Row(verticalAlignment = Alignment.CenterVertically) {
    Image(
      painter = painterResource(AppIcons.ratingStar),
      contentDescription = null,
      modifier = Modifier.size(10.dp)
    )
    StyledText(
      modifier = Modifier.padding(horizontal = 2.dp),
      text = formatNumber(rating.toString()),
      style = AppTheme.typography.label,
      color = ColorPalette.contentOnImage
    )
    StyledText(
      text = "($ratingCount)",
      style = AppTheme.typography.caption,
      color = ColorPalette.contentOnImage
    )
    Box(
      modifier = Modifier
        .padding(horizontal = 4.dp)
        .size(2.dp)
        .background(ColorPalette.separator, CircleShape)
    )
  }
}

@Composable
private fun buildGradientBrush(): Brush {
  val scrim = ColorPalette.scrim
  // Stops and alphas pair by index, and alpha rises from 0.3 to 0.85 in shrinking steps. Because
  // verticalGradient holds the last stop's color, everything below fraction 0.5 is flat scrim at
  // 0.85.
  val stops = listOf(0.0f, 0.05f, 0.1f, 0.15f, 0.2f, 0.25f, 0.3f, 0.35f, 0.4f, 0.45f, 0.5f)
  val alphas = listOf(0.3f, 0.39f, 0.47f, 0.54f, 0.61f, 0.67f, 0.72f, 0.77f, 0.81f, 0.84f, 0.85f)
  val colors = alphas.map { alpha -> scrim.copy(alpha = alpha) }
  // zip yields Float-to-Color pairs, which are spread as the vararg color stops.
  return Brush.verticalGradient(*stops.zip(colors).toTypedArray())
}
