package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.materials.ui.cookingTimeLabel
import app.social.UGCRecipe
import app.ui.card.ClickableCardView
import app.ui.components3.StyledText
import coil3.compose.AsyncImage
import icons.AppIcons

/**
 * The status mark of a recipe of the user's own: moderation states only (a published recipe has
 * none). Icons GUESS: draft = info, rejected = alert, approved = check.
 */
private val UGCRecipe.RecipeStatus.iconRes: Int?
    get() = when (this) {
        UGCRecipe.RecipeStatus.DRAFT -> AppIcons.info
        UGCRecipe.RecipeStatus.REJECTED -> AppIcons.alert
        UGCRecipe.RecipeStatus.APPROVED -> AppIcons.check
        UGCRecipe.RecipeStatus.PUBLISHED, UGCRecipe.RecipeStatus.UNKNOWN -> null
    }

/**
 * A recipe card of the private profile's "my recipes" list (the source form of the
 * ClickableRecipeCard/RecipeCardStatus pair, against app.social.UGCRecipe): the cover with the
 * cooking time at bottom-left and the status mark at top-right, then the title in at most two
 * lines. The card and the status mark both call [onClick] (OnMaterialClick: a published recipe
 * opens, any other status opens its status description).
 */
@Composable
fun RecipeCard(
    modifier: Modifier = Modifier,
    recipe: UGCRecipe,
    onClick: () -> Unit,
) {
    ClickableCardView(modifier = modifier.testTag("MyRecipesRecipeCard"), onClick = onClick) {
        Column {
            Box(
                modifier = Modifier
                    .testTag("MyRecipesRecipeCardImage")
                    .fillMaxWidth()
                    .aspectRatio(16f / 10f)
                    .background(AppTheme.colors.backgroundSecondary),
            ) {
                if (recipe.coverPath != null) {
                    AsyncImage(
                        model = recipe.coverPath,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.matchParentSize(),
                    )
                }
                cookingTimeLabel(Modifier.align(Alignment.BottomStart), recipe.totalCookingTime)
                recipe.status.iconRes?.let { icon ->
                    Box(
                        modifier = Modifier
                            .testTag("MyRecipesRecipeCardStatus")
                            .padding(8.dp)
                            .align(Alignment.TopEnd)
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(AppTheme.colors.cardBackground)
                            .clickable(onClick = onClick),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(icon),
                            contentDescription = recipe.status.name,
                            modifier = Modifier.size(20.dp),
                            colorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary),
                        )
                    }
                }
            }
            Spacer(Modifier.height(12.dp))
            StyledText(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = recipe.title,
                style = AppTheme.typography.subtitle,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}
