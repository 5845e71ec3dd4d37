/*
 * Shows a confirmation bottom sheet with a centered title and description above a cancel control
 * and an update control. BottomSheetContent styles the BottomSheetView container and passes every
 * argument to a private ColumnScope extension that lays out the content, wiring dismiss to cancel
 * and apply to update.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText as styledText
import bottomsheet.BottomSheetView
import app.ui.text.drawIconButton
import app.ui.text.drawLabel
import ui2.AppTheme

@Composable
fun BottomSheetContent(
    dismiss: () -> Unit,
    apply: () -> Unit,
    description: String,
    updateButtonText: String,
    title: String,
    cancelButtonText: String,
) {
    // Background comes before padding, so the sheet color also fills the 16 dp side margins.
    BottomSheetView(
        modifier = Modifier
            .background(AppTheme.colors.sheetBackground, RectangleShape)
            .padding(horizontal = 16.dp)
    ) {
        buildBottomSheetView(
            title = title,
            description = description,
            cancelButtonText = cancelButtonText,
            dismiss = dismiss,
            updateButtonText = updateButtonText,
            apply = apply,
        )
    }
}

@Composable
private fun ColumnScope.buildBottomSheetView(
    title: String,
    description: String,
    cancelButtonText: String,
    dismiss: () -> Unit,
    updateButtonText: String,
    apply: () -> Unit,
) {
    styledText(
        text = title,
        style = AppTheme.typography.label,
        textAlign = TextAlign.Center,
    )
    // Only the description is stretched to full width, and 8 dp separate it from the title.
    styledText(
        modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
        text = description,
        style = AppTheme.typography.caption,
        textAlign = TextAlign.Center,
    )
    Row(
        modifier = Modifier.padding(vertical = 32.dp),
    ) {
        // Both controls take weight 1f, so they split the row width equally once the 16 dp gap
        // before the update control is taken out.
        drawIconButton(modifier = Modifier.weight(1f), text = cancelButtonText, onClick = dismiss)
        drawLabel(modifier = Modifier.padding(start = 16.dp).weight(1f), text = updateButtonText, onClick = apply)
    }
}
