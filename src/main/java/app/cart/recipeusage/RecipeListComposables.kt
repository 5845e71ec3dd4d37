/*
 * Builds the recipe list shown in a bottom sheet: a title, then one numbered row per recipe with
 * dividers between rows. RecipeList wraps BottomSheetView with 16dp horizontal padding. It hands
 * drawRecipeListItems the sheet's ColumnScope, and that function emits every child in order.
 */
package app.cart.recipeusage

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart.R
import app.cart2.CartRecipe
import ui2.AppTheme
import app.ui.components3.StyledText as styledText
import bottomsheet.BottomSheetView
import kotlinx.collections.immutable.ImmutableList

@Composable
fun RecipeList(recipeList: ImmutableList<CartRecipe>) {
    BottomSheetView(modifier = Modifier.padding(horizontal = 16.dp)) {
        drawRecipeListItems(recipeList = recipeList)
    }
}

@Composable
private fun ColumnScope.drawRecipeListItems(recipeList: ImmutableList<CartRecipe>) {
    // The 24dp bottom padding separates the heading from the first recipe row.
    styledText(
        modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
        text = stringResource(R.string.recipes_title),
        style = AppTheme.typography.title
    )

    // With three recipes, rows 0 and 1 are each followed by a divider, and row 2 gets 32dp bottom
    // padding instead. An empty list shows only the heading.
    recipeList.forEachIndexed { index, cartRecipe ->
        val isLast = index == recipeList.size - 1
        val bottomPadding = if (isLast) 32.dp else 0.dp

        CartRecipeItem(
            modifier = Modifier.padding(bottom = bottomPadding),
            index = index,
            cartRecipe = cartRecipe
        )

        // Dividers go only between rows, with 16dp of space above and below each.
        if (!isLast) {
            Divider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = AppTheme.colors.divider,
                thickness = 1.dp
            )
        }
    }
}
