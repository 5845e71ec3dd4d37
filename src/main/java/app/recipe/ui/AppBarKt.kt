/*
 * Builds the recipe screen's top bar on the shared food app bar and adds action icons that depend
 * on the recipe's load state. A MaterialMenuActionsStore is taken from Koin with the current share
 * sender as its parameter and passed to the dropdown, which performs the menu actions. Whether the
 * more-menu is open is kept in remembered local state. Tapping the more icon sets it, and the
 * dropdown's dismiss callback clears it.
 */
package app.recipe.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import org.koin.core.parameter.parametersOf
import analytics.ClickLocation
import app.analytics.model.AnalyticsMaterialDetails as ComplaintTarget
import feedback.complaints.MaterialMenuActionsDropdownView
import feedback.complaints.MaterialMenuActionsStore
import app.article.ContentType as MaterialKind
import app.settings2.LocalSupportShareSender
import app.recipe.details.RecipeState
import app.screens.Screen
import app.article3.FavoriteButton
import app.food2.AppBar as FoodTopAppBar
import testing.withTestTag
import org.koin.androidx.compose.koinViewModel

@Composable
fun RecipeTopAppBar(
    state: RecipeState,
    onBack: () -> Unit = {},
    onMenu: () -> Unit = {},
    onShare: () -> Unit = {},
    isExpanded: Boolean = false
) {
    val navigator = LocalSupportShareSender.current
    // This runs on every composition, before any condition is checked. koinViewModel scopes the
    // store to the current ViewModelStoreOwner, so recompositions get the same instance.
    val vm = koinViewModel<MaterialMenuActionsStore>(parameters = { parametersOf(navigator) })
    FoodTopAppBar(onBack = onBack) {
        // The ingredients icon appears only in the expanded layout, and tapping it calls onMenu.
        if (isExpanded) {
            IconButton(
                onClick = onMenu,
                modifier = Modifier.withTestTag("MaterialAppBarIngredientsIcon"),
                content = RecipeAppBarIcons.ingredients
            )
        }
        // Favourite and more-menu appear only after a successful load. While the recipe is loading
        // or has failed, the bar shows back and, when expanded, ingredients.
        if (state.uiState.isLoaded && !state.uiState.isError) {
            FavoriteButton(
                Modifier.align(Alignment.CenterVertically),
                state.uiState.isFavorite,
                onShare
            )
            // The state is remembered inside this branch. If the recipe leaves the loaded,
            // error-free state, the flag is discarded, and the menu starts closed when the branch
            // returns.
            var menuExpanded by remember { mutableStateOf(false) }
            if (!state.uiState.isError) {
                Box {
                    IconButton(
                        onClick = { menuExpanded = true },
                        modifier = Modifier.withTestTag("AppBarMoreIcon"),
                        content = RecipeAppBarIcons.more
                    )
                    // The dropdown sits in the same Box as the more icon, so it is anchored to
                    // that icon and shifted 12.dp toward the start and 8.dp down. The author id
                    // may be null and is passed on as it is.
                    MaterialMenuActionsDropdownView(
                        menuExpanded,
                        { menuExpanded = false },
                        state.recipeInfo.id,
                        MaterialKind.RECIPE.value,
                        ComplaintTarget.MATERIAL,
                        ClickLocation.NAVBAR,
                        vm,
                        state.recipeInfo.author?.id,
                        analyticsScreen = Screen.RECIPE,
                        offset = DpOffset(x = (-12).dp, y = 8.dp)
                    )
                }
            }
        }
    }
}
