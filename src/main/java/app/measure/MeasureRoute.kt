package app.measure

import app.core3.composable
import app.recipe.form.Route
import preferences.storage.z_2

fun z_2.registerMeasureRoute() {
    composable(Route.PickMeasure.route, content = MeasureEntries.measureCache)
}
