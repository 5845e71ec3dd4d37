/*
 * Shows a list's empty state as one centred line in the secondary text colour.
 */
package emptystate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/** The plain empty state of a list: one centred "nothing here yet" line (R.string.empty). */
@Composable
fun DefaultEmptyView(modifier: Modifier) {
    // The caller's modifier is extended, not replaced: it gets full width, 16dp side padding, 32dp
    // vertical padding and the DefaultEmptyView test tag that UI tests look for.
    StyledText(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 32.dp).testTag("DefaultEmptyView"),
        text = stringResource(R.string.empty),
        style = AppTheme.typography.body,
        textAlign = TextAlign.Center,
        color = AppTheme.colors.textSecondary,
    )
}
