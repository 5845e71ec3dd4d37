/*
 * Registers the edit-personal-data route as a bottom sheet destination whose content is
 * PersonalDataBottomSheet's lambda.
 */
package profile.personaldata.ui

import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.navigation2.ArgName
import app.navigation2.Route

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addBottomSheetRoute() {
    bottomSheet(
        route = Route.EditPersonalData.path,
        arguments = listOf(
            navArgument(ArgName.USER_ID.key) {
                // The sheet content reads this argument with getInt.
                type = ArgName.USER_ID.navType
            }
        ),
        content = PersonalDataBottomSheet.bottomSheetContent,
    )
}
