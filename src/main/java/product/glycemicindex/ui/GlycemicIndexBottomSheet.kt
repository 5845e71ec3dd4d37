package product.glycemicindex.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetView

/**
 * The glycemic index sheet: its title and description in the sheet's column (16dp side padding as
 * the other text sheets).
 */
@Composable
fun GlycemicIndexBottomSheet() {
    BottomSheetView(
        modifier = Modifier.padding(horizontal = 16.dp),
        content = BottomSheetComposables.detailsContent,
    )
}
