/*
 * Builds an informational bottom sheet that stacks an illustration, a title, a description and one
 * action button in a scrollable column. InfoBottomSheet gives BottomSheetView the outer padding,
 * scrolling and start alignment. BottomSheetItems supplies the children from inside the column's
 * scope, and the caller's callback passes straight to the button; by default it does nothing.
 */
package bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.text.drawDefaultButton as SheetAction
import androidx.compose.foundation.layout.size
import app.ui.components3.StyledText as styledText
import sheetresources.SheetDrawables
import sheetresources.SheetStrings
import ui2.AppTheme

/**
 * Bottom sheet with an illustration, a title, a description and a single action button.
 */
@Composable
fun InfoBottomSheet(
    modifier: Modifier = Modifier,
    callback: () -> Unit = {},
) {
    // Padding is applied before verticalScroll, so the 16dp insets stay fixed around the scrolling
    // area instead of scrolling with the content.
    BottomSheetView(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
    ) {
        // Start is the column's default alignment; the image, title and description override it
        // with CenterHorizontally, so only the button keeps it.
        BottomSheetItems(callback)
    }
}

/**
 * As a ColumnScope extension, this can only be called inside a column's content lambda, which is
 * what makes Modifier.align available to the items.
 */
@Composable
private fun ColumnScope.BottomSheetItems(
    callback: () -> Unit,
) {
    // Illustration
    Image(
        painter = androidx.compose.ui.res.painterResource(SheetDrawables.illustration),
        contentDescription = null,
        modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 16.dp, vertical = 32.dp)
            .size(120.dp),
    )

    // Title
    styledText(
        Modifier.align(Alignment.CenterHorizontally).padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        androidx.compose.ui.res.stringResource(SheetStrings.title),
        AppTheme.typography.headline,
    )

    // Description
    styledText(
        Modifier.align(Alignment.CenterHorizontally).padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
        androidx.compose.ui.res.stringResource(SheetStrings.description),
        AppTheme.typography.body,
    )

    // Action button
    SheetAction(
        modifier = Modifier.fillMaxSize().padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 16.dp),
        text = androidx.compose.ui.res.stringResource(SheetStrings.action),
        onClick = callback,
    )
}
