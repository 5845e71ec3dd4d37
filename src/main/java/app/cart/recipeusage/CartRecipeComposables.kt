/*
 * Shows one cart recipe as a row: a 24dp bordered square holding the recipe's number, followed by
 * its title. CartRecipeItem passes its zero-based index to RecipeNumber, which turns it into the
 * 1-based label centred in that square.
 */
package app.cart.recipeusage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cart2.CartRecipe
import androidx.compose.material.Surface
import app.ui.components3.StyledText as styledText
import app.ui.colors.AppColors as AppPalette
import ui2.AppTheme

@Composable
fun CartRecipeItem(
    modifier: Modifier = Modifier,
    index: Int,
    cartRecipe: CartRecipe
) {
    // The caller's modifier is applied first, so its padding wraps the full-width row.
    Row(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // The 8dp end padding is the gap between the number badge and the title.
        Surface(
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                .size(24.dp),
            color = AppTheme.colors.surface,
            shape = androidx.compose.foundation.shape.RoundedCornerShape(4.dp),
            border = androidx.compose.foundation.BorderStroke(1.dp, AppTheme.colors.border)
        ) {
            RecipeNumber(index = index)
        }

        // Vertical centring lines the title up with the 24dp badge.
        styledText(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = cartRecipe.title,
            style = AppTheme.typography.body
        )
    }
}

@Composable
private fun RecipeNumber(index: Int) {
    // The index is zero-based, so the label reads as a count, e.g. index 0 shows "1".
    val number = index + 1
    // The Box fills the badge so that Center alignment centres the number within it.
    Box(modifier = Modifier.fillMaxSize()) {
        styledText(
            modifier = Modifier.align(Alignment.Center),
            text = number.toString(),
            style = AppTheme.typography.caption,
            color = AppPalette.textSecondary
        )
    }
}
