/*
 * Draws the allergen sheet's fixed text: a title with 8 dp of bottom spacing above a body
 * paragraph, both taken from string resources and styled with theme typography.
 */
package app.allergen.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import app.ui.components3.StyledText
import ui2.AppTheme

object ProductSheetView {

    /**
     * The lambda form lets any ColumnScope call it as content(this), as AllergenSheet does.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        show()
    }

    @Composable
    fun ColumnScope.show() {
        StyledText(
            modifier = Modifier.padding(bottom = 8.dp),
            text = stringResource(R.string.allergen_sheet_title),
            style = AppTheme.typography.title
        )
        StyledText(
            text = stringResource(R.string.allergen_sheet_text),
            style = AppTheme.typography.body
        )
    }

}
