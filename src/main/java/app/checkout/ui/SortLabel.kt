package app.checkout.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/**
 * The text of the sort menu card: "Сортировка" and, when one is picked, ": <label>", with a
 * drop-down mark (as app.ui.picker.ItemCardContent draws it).
 */
@Composable
fun SortLabel(modifier: Modifier = Modifier, label: String?) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        StyledText(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.sort_by) + (label?.let { ": $it" } ?: ""),
            style = AppTheme.typography.body,
        )
        Icon(Icons.Default.ArrowDropDown, contentDescription = null, modifier = Modifier.padding(start = 4.dp))
    }
}
