/*
 * Turns the store's one-off effects into snackbars and registers the random-recipe route in the
 * navigation graph. The handler reads the global snackbar delegate, the error text and the
 * lifecycle owner during composition. A single launched effect then collects
 * store.effects.eventFlow only while the lifecycle is at least STARTED, restarting collection each
 * time it returns there. addRandomRecipeScreen binds Route.RandomRecipe.path to
 * RandomRecipeLambdas.composableLambda.
 */
package app.randomrecipe.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.snackbar.LocalGlobalSnackbarDelegate
import app.core3.composable
import app.navigation2.Route
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import resources.Strings
import androidx.navigation.NavGraphBuilder
import app.randomrecipe.ui.RandomRecipeStore

@Composable
fun RandomRecipeEventHandler(store: RandomRecipeStore) {
    val router = LocalGlobalSnackbarDelegate
    val snackbar = router.current
    // stringResource is composable, so the text is resolved here and captured, as it cannot be
    // called inside the coroutine.
    val errorMessage = stringResource(Strings.errorTitle)
    val lifecycleOwner = LocalLifecycleOwner.current

    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            store.effects.eventFlow.collect { effect ->
                when (effect) {
                    is RandomRecipeEffect.ShowError -> {
                        // Only the effect's type is checked, so every ShowError shows the same
                        // errorTitle text, replacing any current snackbar.
                        snackbar.showSnackbar(
                            SnackbarState(
                                type = SnackbarType.ERROR,
                                message = errorMessage,
                                strategy = SnackbarStrategy.REPLACE
                            )
                        )
                    }
                }
            }
        }
    }
}

fun NavGraphBuilder.addRandomRecipeScreen() {
    composable(
        route = Route.RandomRecipe.path,
        content = RandomRecipeLambdas.composableLambda
    )
}
