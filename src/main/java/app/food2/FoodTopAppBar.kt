package app.food2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import ui2.AppTheme

/**
 * The store screens' top bar under the names their files use: AppBar with the back button
 * (onNavigationClick) and the actions. AppBar always starts its title after the back button,
 * so centerTitle has no effect.
 */
@Composable
fun FoodTopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    centerTitle: Boolean = false,
    onNavigationClick: () -> Unit = {},
    navigationIconColorFilter: ColorFilter = ColorFilter.tint(AppTheme.colors.appBarIcon),
    actions: @Composable RowScope.() -> Unit = {},
) {
    AppBar(
        modifier = modifier,
        title = title,
        onBack = onNavigationClick,
        backIconColorFilter = navigationIconColorFilter,
        actions = actions,
    )
}
