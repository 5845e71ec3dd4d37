/*
 * Supplies the body of the personal-data bottom sheet. It reads the user id from the back stack
 * entry, reports the screen to analytics with that id as its route, and wraps the profile sheet
 * content in a padded, scrollable, centred BottomSheetView.
 */
package profile.personaldata.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.core3.TrackScreen
import app.navigation2.ArgName
import app.screens.Screen
import bottomsheet.BottomSheetView
import testing.withTestTag
import app.profile.ui.PersonalDataBottomSheet as PersonalDataBottomSheetContent

object PersonalDataBottomSheet {

    /**
     * Inner content handed to BottomSheetView as its content slot.
     */
    private val bottomSheetView: @Composable ColumnScope.() -> Unit = {
        PersonalDataBottomSheetContent()
    }

    val bottomSheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { bsEntry ->

        val bundle = bsEntry.arguments
        var userId = 0
        if (bundle != null) {
            // userId stays 0 when the entry has no arguments, and Bundle.getInt also yields 0 for
            // an absent key, so the tracked route is then "0".
            userId = bundle.getInt(ArgName.USER_ID.key)
        }

        TrackScreen(analyticsScreen = Screen.EDIT_PERSONAL_DATA_BOTTOM_SHEET, route = userId.toString())

        BottomSheetView(
            modifier = Modifier
                .withTestTag("ProfilePersonalDataBottomSheet")
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = bottomSheetView,
        )
    }

}
