/*
 * Registers the measure picker under Route.PickMeasure, drawn by MeasureEntries.measureCache.
 */
package app.measure

import app.core3.composable
import app.recipe.form.Route
import androidx.navigation.NavGraphBuilder

fun NavGraphBuilder.registerMeasureRoute() {
    composable(Route.PickMeasure.route, content = MeasureEntries.measureCache)
}
