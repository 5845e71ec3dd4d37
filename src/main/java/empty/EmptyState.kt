package empty

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.empty.EmptyContent

/** An empty store list with a button back (app.ui.empty.EmptyContent). */
@Composable
fun EmptyState(modifier: Modifier = Modifier, onBackClick: () -> Unit) {
    EmptyContent(modifier = modifier, onBack = onBackClick)
}
