/*
 * Shows two count-plus-word labels side by side in caption style, separated by a small round dot.
 * Each label is built the same way: the integer is formatted with formatCount and followed by a
 * lowercased word. That word is chosen by quantityWord from the one, few and many string resources
 * for that integer.
 */
package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.resources.R
import app.ui.components3.StyledText
import ui2.AppTheme
import app.core3.formatCount
import app.core3.pluralize as quantityWord

@Composable
fun showLabeledRow(modifier: Modifier = Modifier, titleId: Int = 0, valueId: Int = 0) {
    val ctx = LocalContext.current
    // valueId serves as the count passed to quantityWord, not as a resource id. With the default
    // of 0, the word is whichever of the three forms quantityWord picks for zero.
    val value = quantityWord(ctx, valueId, R.string.value_one, R.string.value_few, R.string.value_many)
    val label = formatCount(valueId)
    // For example, with valueId = 5 this is formatCount(5), then a space, then the selected word.
    // lowercase() uses the root locale, so the casing does not depend on the device language.
    val valueDesc = label + " " + value.lowercase()

    val title = quantityWord(ctx, titleId, R.string.title_one, R.string.title_few, R.string.title_many)
    val titleDesc = formatCount(titleId) + " " + title.lowercase()
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        StyledText(text = titleDesc, style = AppTheme.typography.caption, color = AppTheme.colors.onSurface)
        Spacer(modifier = Modifier.width(AppTheme.spacing.small))
        // Dot separator between the two labels
        Box(modifier = Modifier.clip(CircleShape).size(4.dp).background(AppTheme.colors.divider))
        Spacer(modifier = Modifier.width(AppTheme.spacing.small))
        StyledText(text = valueDesc, style = AppTheme.typography.caption, color = AppTheme.colors.onSurface)
    }
}
