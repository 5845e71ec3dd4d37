package app.ui.empty

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.components.ErrorWithAction
import ru.x5.food.R

/** An empty store list: "nothing found" with a button back (onBack). */
@Composable
fun EmptyContent(modifier: Modifier = Modifier, onBack: () -> Unit) {
    ErrorWithAction(
        modifier = modifier,
        alert = stringResource(R.string.nothing_found),
        actionText = stringResource(R.string.store_empty_back),
        onAction = onBack,
    )
}
