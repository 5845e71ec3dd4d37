/*
 * Builds the image area of a recipe card as a Box with three layers. The remote recipe image comes
 * first, then a cooking-time label in the bottom-start corner. A status button sits in the top-end
 * corner only when the status has an icon.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.materials.ui.CookingTimeLabel

@Composable
fun RecipeCardStatus(
    modifier: Modifier = Modifier,
    recipe: Recipe,
    onStatusClick: () -> Unit
) {
    // Background comes before padding in the chain, so the secondary colour also fills the padded
    // margin around the image.
    Box(
        modifier = modifier
            .autoTestTag("MyRecipesRecipeCardImage")
            .background(AppTheme.colors.backgroundSecondary, RectangleShape)
            .padding(AppTheme.dimensions.cardImagePadding)
            .fillMaxWidth()
    ) {
        RemoteImage(
            null,
            recipe.imageUrl,
            false,
            false,
            true,
            ImageParams(recipe.imageType),
            false,
            onLoading = {},
            onError = {}
        )
        // Box draws later children above earlier ones, so this label and the status button sit on
        // top of the image.
        CookingTimeLabel(
            modifier = Modifier.align(Alignment.BottomStart),
            totalCookingTime = recipe.totalCookingTime
        )
        // The status button is shown only when the status has an icon
        recipe.status.iconRes?.let { icon ->
            RecipeStatusButton(
                Modifier
                    .autoTestTag("MyRecipesRecipeCardStatus")
                    .padding(8.dp)
                    .align(Alignment.TopEnd),
                onStatusClick,
                icon
            )
        }
    }

}
