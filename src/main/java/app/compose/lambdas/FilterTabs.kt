/*
 * Draws a full-width row of two tabs, ALL and FOLDERS of FavoriteState.Tab, with an accent
 * indicator under the selected tab and a thin divider line below. FilterTabRow is the public entry
 * point. It passes the current tab to TabRow as an ordinal index and plugs in TabIndicatorImpl and
 * FilterTabContent as the indicator and tab slots. FilterTabContent emits both tabs through
 * FilterTab, which wraps each TabLabelImpl label in a Material 3 Tab. Selection is not stored
 * here: clicks only report the tapped tab through onSelectTabClick, so the caller must pass the
 * new selectedTab back in to move the indicator.
 */
package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.x5.food.R.string as FolderStringRes
import app.favorites.FavoriteState
import app.ui.components3.StyledText
import androidx.compose.ui.res.stringResource
import ui2.AppTheme

object FilterTabs {

    // Tab row switching between "all" and "folders", followed by a 1dp divider line.
    @Composable
    fun FilterTabRow(selectedTab: FavoriteState.Tab, onSelectTabClick: (FavoriteState.Tab) -> Unit) {
        // The 16dp bottom padding wraps both the TabRow and the Spacer, so the gap falls below the
        // divider line, not between the tabs and the line.
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
            // divider is an empty lambda, so TabRow draws no line of its own and the Spacer below
            // is the only divider.
            TabRow(
                selectedTabIndex = selectedTab.ordinal,
                modifier = Modifier.fillMaxWidth(),
                containerColor = AppTheme.colors.surface,
                contentColor = AppTheme.colors.textPrimary,
                indicator = { tabPositions -> TabIndicatorImpl(selectedTab, tabPositions) },
                divider = {},
                tabs = { FilterTabContent(selectedTab, onSelectTabClick) }
            )
            // Bottom divider.
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppTheme.colors.divider))
        }
    }

    // Indicator of the tab row: placed under the selected tab, 2dp high.
    @Composable
    private fun TabIndicatorImpl(selectedTab: FavoriteState.Tab, tabPositions: List<TabPosition>) {
        // tabPositions is indexed by the enum ordinal, so every Tab ordinal must be lower than the
        // number of tabs FilterTabContent emits (two), or the lookup throws
        // IndexOutOfBoundsException.
        TabRowDefaults.SecondaryIndicator(
            modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab.ordinal]).height(2.dp),
            color = AppTheme.colors.accent
        )
    }

    // The two tabs; the selected one gets the primary text color, the other the secondary one.
    @Composable
    private fun FilterTabContent(selectedTab: FavoriteState.Tab, onSelectTabClick: (FavoriteState.Tab) -> Unit) {
        // Each tab's selected flag, text color and click target are derived from selectedTab; for
        // example, with FOLDERS selected the ALL tab gets selected false and textSecondary, while
        // FOLDERS gets true and textPrimary.
        val isSelected = selectedTab == FavoriteState.Tab.ALL
        val text = stringResource(FolderStringRes.all)
        // This when has no else branch, so it must name every Tab value; adding a value needs a
        // branch here and in the second when below.
        val selectedColorMaterial = when (selectedTab) {
            FavoriteState.Tab.ALL -> AppTheme.colors.textPrimary
            FavoriteState.Tab.FOLDERS -> AppTheme.colors.textSecondary
        }
        // Clicking a tab reports its own value even if it is already selected, so the caller
        // receives repeated selections.
        val onClickMaterial = { onSelectTabClick(FavoriteState.Tab.ALL) }
        // ALL is emitted first and FOLDERS second, and TabRow lays tabs out in this order, which
        // must match the ordinals used for selectedTabIndex and the indicator lookup.
        FilterTab(selected = isSelected, text = text, color = selectedColorMaterial, onClick = onClickMaterial)
        val isSelected2 = selectedTab == FavoriteState.Tab.FOLDERS
        val text2 = stringResource(FolderStringRes.folders)
        val selectedColorMaterial2 = when (selectedTab) {
            FavoriteState.Tab.ALL -> AppTheme.colors.textSecondary
            FavoriteState.Tab.FOLDERS -> AppTheme.colors.textPrimary
        }
        val onClickMaterial2 = { onSelectTabClick(FavoriteState.Tab.FOLDERS) }
        FilterTab(selected = isSelected2, text = text2, color = selectedColorMaterial2, onClick = onClickMaterial2)
    }

    // Label of a single tab, centered in a 48dp high row.
    @Composable
    private fun TabLabelImpl(text: String, color: Color) {
        // The Row gives every label a fixed 48dp height and centers the text both horizontally and
        // vertically.
        Row(
            modifier = Modifier.height(48.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledText(text = text, style = AppTheme.typography.label, color = color)
        }
    }

    /**
     * Wraps a label in a Material 3 Tab. The label's text color is the explicit color argument
     * computed in FilterTabContent, while the Tab separately gets textPrimary and textSecondary as
     * its selected and unselected content colors.
     */
    @Composable
    private fun FilterTab(
        selected: Boolean,
        text: String,
        color: Color,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        Tab(
            selected = selected,
            onClick = onClick,
            modifier = modifier,
            selectedContentColor = AppTheme.colors.textPrimary,
            unselectedContentColor = AppTheme.colors.textSecondary
        ) {
            TabLabelImpl(text, color)
        }
    }
}
