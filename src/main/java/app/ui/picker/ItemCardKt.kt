/*
 * Draws a small clickable card with a sort icon next to the label of the option held in
 * selectedItem. The label is read from selectedItem.value during composition, so the card
 * recomposes whenever that state changes, whoever writes it. isSelected only switches the colors,
 * and the click goes unchanged to onClick.
 */
package app.ui.picker

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import ru.x5.food.R as Res
import app.ui.components3.StyledText
import icons.AppIcons
import app.ui.card.ClickableCardView

import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import sorting.SortOption

import ui2.AppTheme

/**
 * Clickable card showing an icon and the label of the currently selected option.
 * Icon and label are tinted with the primary colors while [isSelected] is set.
 */
@Composable
fun ItemCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    selectedItem: MutableState<SortOption> = mutableStateOf(SortOption.DefaultSort),
    isSelected: Boolean = true
) {
    // wrapContentSize is added after the caller's modifier, so the card shrinks to fit its icon
    // and text within whatever constraints the caller set.
    ClickableCardView(
        modifier = modifier.wrapContentSize(),
        onClick = onClick,
    ) {
        Row {
            val iconTint = if (isSelected) AppTheme.colors.primary else AppTheme.colors.onSurface
            // The icon is 16dp with padding of 8dp start, 8dp top, 4dp end and 8dp bottom, so it
            // leaves a 4dp gap before the label. Its contentDescription reuses the sort_by string.
            Image(
                painter = painterResource(AppIcons.sort),
                contentDescription = stringResource(Res.string.sort_by),
                modifier = Modifier.padding(8.dp, 8.dp, 4.dp, 8.dp).size(16.dp),
                colorFilter = ColorFilter.tint(iconTint)
            )
            // When selected, the label uses textPrimary rather than the primary color used for the
            // icon tint. Both fall back to onSurface otherwise.
            val textColor = if (isSelected) AppTheme.colors.textPrimary else AppTheme.colors.onSurface
            // CenterVertically centers the label against the icon's 32dp-tall box, which is 16dp
            // plus 8dp above and below. The 8dp end padding mirrors the icon's start padding.
            StyledText(
                modifier = Modifier.padding(end = 8.dp).align(Alignment.CenterVertically),
                text = selectedItem.value.label,
                style = AppTheme.typography.label,
                color = textColor
            )
        }
    }
}
