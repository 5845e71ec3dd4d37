/*
 * Holds the body of a bottom sheet confirming that allergens were added: a themed title above a
 * themed subtitle.
 */
package app.allergen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ui2.AppTheme

object BottomSheetView {
    /**
     * This is a ColumnScope extension, so a caller runs it inside its own column, as
     * RecipeAllergenBottomSheet does by passing this.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        StyledText(
            text = stringResource(id = R.string.allergens_added),
            modifier = Modifier.padding(bottom = 8.dp),
            style = AppTheme.typography.title,
        )

        StyledText(
            text = stringResource(id = R.string.allergens_added_desc),
            style = AppTheme.typography.subtitle,
        )
    }
}
