/*
 * Shows a popup menu, 234 dp wide, with three rows: add, update and delete. Each row is an icon
 * and a label, and dividers sit between the rows. The caller controls visibility through expanded.
 * Tapping outside the menu calls onDismiss, and choosing a row runs that row's action followed by
 * onDismiss, so every choice also asks the caller to close the menu. The menu never changes its
 * own visibility.
 */
package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import icons.AppIcons
import ui2.AppTheme
import ru.x5.food.R.string as FolderStringRes

/**
 * offset defaults to zero, which places the popup at its standard position next to its anchor.
 * Non-zero values shift it from there.
 */
@Composable
fun dropdownMenu(
    expanded: Boolean,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    onDismiss: () -> Unit,
    onAddClick: () -> Unit,
    onUpdateClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = Modifier
            .width(234.dp)
            .background(AppTheme.colors.menuBackground, RectangleShape),
        offset = offset
    ) {
        // The first two rows are tinted with menuContent, and the delete row uses the theme's
        // error colour for both its icon and its text.
        dropdownSection(AppIcons.add, FolderStringRes.edit, AppTheme.colors.menuContent, onAddClick, onDismiss)
        // The 8 dp vertical padding is added above and below each divider. This puts 16 dp of
        // space plus the line between neighbouring rows.
        Divider(modifier = Modifier.padding(vertical = 8.dp), color = AppTheme.colors.divider)
        dropdownSection(AppIcons.update, FolderStringRes.edit, AppTheme.colors.menuContent, onUpdateClick, onDismiss)
        Divider(modifier = Modifier.padding(vertical = 8.dp), color = AppTheme.colors.divider)
        dropdownSection(AppIcons.delete, FolderStringRes.remove, AppTheme.colors.error, onDeleteClick, onDismiss)
    }
}

/**
 * Composable to display a single item within the expanded DropdownMenu.
 * A click invokes [onClick] and then [onClicked].
 */
@Composable
private fun dropdownSection(
    icon: Int, textResId: Int, color: Color, onClick: () -> Unit, onClicked: () -> Unit
) {
    DropdownMenuItem(
        onClick = {
            onClick()
            onClicked()
        }
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // contentDescription is null, so accessibility services skip the icon and read only
            // the label text beside it.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically).size(24.dp),
                tint = color
            )
            // A 12 dp gap separates the 24 dp icon from the label. Both are centred vertically
            // within the row.
            Spacer(Modifier.width(12.dp))
            StyledText(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = stringResource(textResId),
                style = AppTheme.typography.label,
                color = color
            )
        }
    }
}
