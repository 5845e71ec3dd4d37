/*
 * Renders a recipe as one clickable card. A Column inside ClickableCardView stacks the image block
 * with its status button on top, then the title, which is cut to two lines with an ellipsis.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText

@Composable
fun ClickableRecipeCard(
    modifier: Modifier = Modifier,
    recipe: Recipe,
    onClick: () -> Unit
) {

    ClickableCardView(
        modifier = modifier.autoTestTag("MyRecipesRecipeCard"),
        onClick = onClick
    ) {
        Column {
            // The card's own onClick is reused for the status button, so tapping the status does
            // the same thing as tapping the card.
            RecipeCardStatus(recipe = recipe, onStatusClick = onClick)

            Spacer(Modifier.height(12.dp))

            // Заголовок
            StyledText(
                modifier = Modifier
                    .autoTestTag("MyRecipesRecipeCardTitle")
                    .padding(horizontal = 16.dp),
                text = recipe.title,
                style = AppTheme.textStyles.cardTitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            Spacer(Modifier.height(16.dp))
        }
    }
}
