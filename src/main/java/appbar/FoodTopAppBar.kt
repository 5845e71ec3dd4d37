package appbar

import androidx.compose.foundation.clickable
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import ui2.AppTheme

/**
 * The store subcategory's top bar: the navigation slot (navigationIcon, the caller's back button)
 * and the title, a click on which runs onTitleClick; elevated gives the bar a shadow. The caller's
 * icon draws its own tint, so iconColorFilter is not applied here.
 */
@Composable
fun FoodTopAppBar(
    title: String,
    elevated: Boolean = false,
    onTitleClick: () -> Unit = {},
    iconColorFilter: ColorFilter? = null,
    subtitle: String? = null,
    navigationIcon: @Composable () -> Unit = {},
) {
    TopAppBar(
        title = {
            StyledText(
                modifier = Modifier.clickable(onClick = onTitleClick),
                text = if (subtitle == null) title else "$title\n$subtitle",
                style = AppTheme.typography.appBarTitle,
                maxLines = if (subtitle == null) 1 else 2,
                overflow = TextOverflow.Ellipsis,
            )
        },
        navigationIcon = navigationIcon,
        backgroundColor = AppTheme.colors.appBarBackground,
        elevation = if (elevated) 4.dp else 0.dp,
    )
}
