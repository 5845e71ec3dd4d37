package app.ui.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.food2.AppBar
import app.ui.components3.StyledText
import app.ui.modifier.appShadow
import icons.AppIcons
import ui2.AppTheme

/**
 * Top bar with a back button, a title and a help button, above a search field that is only a
 * button: tapping it reports onSearchClick (the screen opens its search). The field shows
 * [searchText], or [searchHint] while that is empty, and is left out when [isSearchEnabled] is
 * false. [isElevated] draws the top bar's shadow under the whole block.
 */
@Composable
fun SearchTopBar(
    modifier: Modifier = Modifier,
    searchHint: String,
    title: String,
    isSearchEnabled: Boolean,
    searchText: String,
    isElevated: Boolean,
    onBackClick: () -> Unit,
    onHelpClick: () -> Unit,
    onSearchClick: () -> Unit,
) {
    Column(
        modifier = (if (isElevated) modifier.appShadow(AppTheme.shadows.topBar) else modifier)
            .background(AppTheme.colors.appBarBackground)
    ) {
        AppBar(
            title = title,
            onBack = onBackClick,
            actions = {
                IconButton(onClick = onHelpClick) {
                    Icon(painter = painterResource(AppIcons.info), contentDescription = null)
                }
            },
        )
        if (isSearchEnabled) {
            StyledText(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth()
                    .background(AppTheme.colors.fieldBackground, AppTheme.shapes.searchBar)
                    .clickable(onClick = onSearchClick)
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                text = searchText.ifEmpty { searchHint },
                style = AppTheme.typography.body,
                color = if (searchText.isEmpty()) AppTheme.colors.textSecondary else AppTheme.colors.textPrimary,
            )
        }
    }
}
