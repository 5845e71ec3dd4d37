/*
 * Registers the recipe destination in the navigation graph with a typed recipe-id argument. It
 * also provides a composable that asks ReviewLauncher to try the in-app review flow.
 */
package app.recipe3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.navigation2.ArgName
import app.navigation2.Route
import app.review.ReviewLauncher
import app.review.ReviewTrigger
import app.ui.LocalActivity
import org.koin.compose.koinInject

fun NavGraphBuilder.recipeScreen() =
    composable(
        route = Route.Recipe.path,
        arguments =
            listOf(
                navArgument(ArgName.RECIPE_ID.key) {
                    // The navigation type decides how the id segment of the path is parsed, so it
                    // must fit the value Route.Recipe.buildPath puts there.
                    type = ArgName.RECIPE_ID.navType
                },
            ),
    ){ ComposableSingletons.content()(it)
    }

@Composable
fun UpdateRatingHandler() {
    val reviewLauncher = koinInject<ReviewLauncher>()
    val activity = LocalActivity.current

    // A Unit key starts the effect once when the composable enters composition and never restarts
    // it on recomposition. It starts again only if the composable leaves and re-enters.
    LaunchedEffect(Unit) {
        reviewLauncher.tryLaunchReviewFlow(activity, ReviewTrigger.RECIPE_RATED)
    }
}
