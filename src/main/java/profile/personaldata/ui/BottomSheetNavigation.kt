package profile.personaldata.ui

import androidx.compose.material.navigation.bottomSheet
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.navigation2.ArgName
import app.navigation2.Route

fun NavGraphBuilder.addBottomSheetRoute() {
    bottomSheet(
        route = Route.EditPersonalData.path,
        arguments = listOf(
            navArgument(ArgName.USER_ID.key) {
                type = ArgName.USER_ID.navType
            }
        ),
        content = PersonalDataBottomSheet.bottomSheetContent,
    )
}
