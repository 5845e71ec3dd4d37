/*
 * Shows a unit label next to ClickerButtons for a count passed in by the caller. The decrease and
 * increase callbacks are forwarded untouched, so the display changes only when the caller supplies
 * a new count.
 */
package app.dispatch3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.recipe3.R
import ui2.AppTheme
import app.ui.card.ClickerButtons
import app.ui.components3.StyledText

@Composable
fun PieceScreen(
    modifier: Modifier = Modifier,
    count: Int,
    unit: String,
    onDecrease: () -> Unit = {},
    onIncrease: () -> Unit = {},
) {
    // The caller's modifier comes first and padding precedes height, so the 40dp height sits
    // inside the padding and the row spans 52dp vertically.
    Row(
        modifier = modifier
            .padding(start = 16.dp, bottom = 12.dp)
            .height(40.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Filling the row's height lets CenterEnd centre the label vertically and pin it 11dp
        // before the buttons.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = 11.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The unit label depends on whether the amount is counted in pieces
            val unitText = if (unit == "piece") {
                // Only the exact value "piece" selects this string; any other unit gets the
                // alternate one.
                stringResource(R.string.piece)
            } else {
                stringResource(R.string.piece_alt)
            }
            StyledText(
                text = unitText,
                style = AppTheme.typography.body
            )
        }
        ClickerButtons(
            count = count,
            onDecrease = onDecrease,
            onIncrease = onIncrease
        )
    }
}
