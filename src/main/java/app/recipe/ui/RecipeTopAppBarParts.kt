package app.recipe.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.recipe.details.UiState
import icons.AppIcons

/*
 * What RecipeTopAppBar (AppBarKt.kt) reads that the recipe state and icons name otherwise.
 */

/** The recipe has been loaded. */
internal val UiState.isLoaded: Boolean get() = isSuccess

/** Loading the recipe failed. */
internal val UiState.isError: Boolean get() = error != null

/** The recipe app bar's icon buttons' contents. */
internal object RecipeAppBarIcons {
    /** The ingredients button (GUESS: the shopping-list icon; no ingredients icon exists). */
    val ingredients: @Composable () -> Unit = {
        Icon(painter = painterResource(AppIcons.shoppingListIcon), contentDescription = null, tint = Color.Unspecified)
    }

    /** The "more" (actions menu) button. */
    val more: @Composable () -> Unit = {
        Icon(painter = painterResource(AppIcons.more), contentDescription = null, tint = Color.Unspecified)
    }
}
