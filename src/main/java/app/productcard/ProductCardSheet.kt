/*
 * Registers a bottom sheet destination whose route takes a title and a description argument, and
 * provides the layout that shows them. The sheet content is productCardSheet, which reads those
 * same ArgName keys from the entry and passes them to titleAndDescription.
 */
package app.productcard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.google.accompanist.navigation.material.bottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import bottomsheet.BottomSheetView
import app.ui.components3.StyledText
import ui2.AppTheme
import app.navigation2.ArgName
import app.navigation2.Route2

/**
 * Shows the title centred in large type, then a 24dp gap, then the description in body type, all
 * inside a BottomSheetView with 16dp horizontal padding.
 */
@Composable
internal fun titleAndDescription(title: String, description: String) {
    BottomSheetView(modifier = Modifier.padding(horizontal = 16.dp)) {
        // The column is capped at 95% of the available height and scrolls, so a long description
        // scrolls instead of pushing the sheet to full height.
        Column(
            modifier = Modifier
                .fillMaxHeight(0.95f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            StyledText(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = title,
                style = AppTheme.typography.titleLarge,
            )
            Spacer(Modifier.height(24.dp))
            StyledText(
                text = description,
                style = AppTheme.typography.bodyMedium,
            )
        }
    }
}

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.compositionBottomSheet() {
    // The argument keys registered here must match the ones productCardSheet reads, or the sheet
    // shows empty text.
    bottomSheet(
        route = Route2.CompositionBottomSheet.route,
        arguments = listOf(
            navArgument(ArgName.TITLE.key) {
                type = ArgName.TITLE.navType
            },
            navArgument(ArgName.DESCRIPTION.key) {
                type = ArgName.DESCRIPTION.navType
            },
        ),
        content = productCardSheet,
    )
}
