package app.recipesheet

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import app.core3.TrackScreenContent
import app.navigation2.Route
import app.screens.Screen
import app.ui.components3.StyledText
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import ru.x5.food.R
import ui2.AppTheme

/*
 * The recipe's info sheets that RecipeEffect.HomeEffect / DismissEffect open (RecipeEffectHandler:
 * Route.RecipeSpicy / Route.RecipeDifficulty), drawn as the allergen info sheet is
 * (app.allergen.BottomSheetView: title, then description): the recipe summary's spiciness and
 * difficulty scales explained. Descriptions are NEW strings (GUESS texts).
 */

/** Registers the spiciness and difficulty info sheets (first-commit name app.recipesheet.recipeSheets). */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.recipeSheets() {
    bottomSheet(Route.RecipeSpicy.path) {
        TrackScreenContent(Screen.RECIPE_SPICY_BOTTOM_SHEET)
        InfoSheetContent(R.string.spicy_title, R.string.recipe_spicy_description)
    }
    bottomSheet(Route.RecipeDifficulty.path) {
        TrackScreenContent(Screen.RECIPE_DIFFICULTY_BOTTOM_SHEET)
        InfoSheetContent(R.string.difficulty_title, R.string.recipe_difficulty_description)
    }
}

@Composable
private fun ColumnScope.InfoSheetContent(@StringRes title: Int, @StringRes description: Int) {
    StyledText(
        text = stringResource(title),
        modifier = Modifier.padding(bottom = 8.dp),
        style = AppTheme.typography.title,
    )
    StyledText(
        text = stringResource(description),
        style = AppTheme.typography.subtitle,
    )
}
