package app.recipe3

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import ru.x5.food.R

/**
 * The recipe screen's "rating limit reached" dialog: shown while its caller keeps it in the
 * composition, until the user closes it (texts: the existing rating/try-later strings).
 */
@Composable
internal fun LimitReachedDialog() {
    var visible by remember { mutableStateOf(true) }
    if (!visible) return
    AlertDialog(
        onDismissRequest = { visible = false },
        title = { Text(stringResource(R.string.rating_sheet_title)) },
        text = { Text(stringResource(R.string.error_default_text)) },
        confirmButton = {
            TextButton(onClick = { visible = false }) { Text(stringResource(R.string.dialog_button_fav_fridge)) }
        },
    )
}
