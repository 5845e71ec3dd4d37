package app.ui.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import app.food2.AppBar

/** A screen's top bar with a back button (app.food2.AppBar), its icon tinted with iconColorFilter. */
@Composable
fun AppTopBar(
    title: String,
    onBackClick: () -> Unit,
    iconColorFilter: ColorFilter,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
) = AppBar(modifier = modifier, title = title, onBack = onBackClick, backIconColorFilter = iconColorFilter, actions = actions)
