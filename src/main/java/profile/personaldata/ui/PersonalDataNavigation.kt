/*
 * Registers the personal-data route as a composable destination drawn by PersonalDataScreen's
 * content lambda.
 */
package profile.personaldata.ui

import androidx.navigation.NavGraphBuilder
import app.core3.composable
import app.navigation2.Route

fun NavGraphBuilder.addPersonalDataRoute() {
    composable(
        route = Route.PersonalData.path,
        content = PersonalDataScreen.screenContent,
    )
}
