/*
 * Gives the glycemic index sheet two forms. The preview form draws GlycemicIndexBottomSheet. The
 * details form shows a title above a description, taking both strings from resources and both
 * styles from AppTheme typography. Each form can be reached through a public function or a lambda,
 * and both routes lead to the same private composable.
 */
package product.glycemicindex.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText as styledText
import ui2.AppTheme

object BottomSheetComposables {

    /**
     * The lambda form can be passed wherever a composable that takes a ColumnScope is expected.
     */
    val detailsContent = @Composable { bottomSheet: ColumnScope ->
        bottomSheetContent(bottomSheet)
    }

    private val summaryContent = @Composable {
        previewContent()
    }

    @Composable
    fun preview() {
        previewContent()
    }

    @Composable
    fun bottomSheetView(bottomSheet: ColumnScope) {
        bottomSheetContent(bottomSheet)
    }

    @Composable
    private fun previewContent() {
        GlycemicIndexBottomSheet()
    }

    @Composable
    private fun bottomSheetContent(bottomSheet: ColumnScope) {
        // The 8 dp bottom padding keeps a gap between the title and the description below it.
        styledText(
            modifier = Modifier.padding(bottom = 8.dp),
            text = stringResource(musicparty.product.R.string.product_smi_bottom_sheet_title),
            style = AppTheme.typography.title
        )
        styledText(
            text = stringResource(musicparty.product.R.string.product_smi_bottom_sheet_description),
            style = AppTheme.typography.body
        )
    }

}
