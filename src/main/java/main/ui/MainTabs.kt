/*
 * Draws a two-tab header for NEW and MY over a 1dp divider. The selected tab gets an accent
 * underline and primary text colour. The MY tab shows a "new" badge when the viewer has games in
 * that list. Selection is not stored here: a click only reports the tab through onSelectTabClick,
 * and the header changes only when the caller passes a new selectedTab back in.
 */
package main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.colors.AppColors
import app.main.MainState
import app.main.strings.MainStrings
import resources.ContentTypeIds
import app.ui.components3.StyledText
import androidx.compose.ui.platform.testTag
import ui2.AppTheme
import androidx.compose.ui.res.stringResource

@Composable
internal fun MainTabs(
    selectedTab: MainState.Tab,
    viewerHasGamesInMyList: Boolean,
    onSelectTabClick: (MainState.Tab) -> Unit,
) {
    // The bottom 16dp padding sits below the divider, so it spaces the whole header from the
    // content that follows.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .testTag("MainTabs")
    ) {
        // The index comes from the enum ordinal, so the order of MainState.Tab constants must
        // match the order the Tab composables are emitted below: NEW at 0, MY at 1. A new constant
        // without a matching tab would make tabPositions[selectedTab.ordinal] index past the end.
        TabRow(
            selectedTabIndex = selectedTab.ordinal,
            modifier = Modifier.fillMaxWidth(),
            containerColor = AppTheme.colors.backgroundPrimary,
            contentColor = AppTheme.colors.textPrimary,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier
                        .tabIndicatorOffset(tabPositions[selectedTab.ordinal])
                        .height(2.dp),
                    color = AppTheme.colors.accent,
                )
            },
            divider = {},
            tabs = {
                val newTabColor = when (selectedTab) {
                    // Each label gets an explicit colour from selectedTab: primary for the
                    // selected tab and secondary for the other. This when and the one below are
                    // mirror images and must change together. As expressions over the enum they
                    // must be exhaustive, so adding a tab fails to compile until both are updated.
                    MainState.Tab.NEW -> AppTheme.colors.textPrimary
                    MainState.Tab.MY -> AppTheme.colors.textSecondary
                }
                val myTabColor = when (selectedTab) {
                    MainState.Tab.NEW -> AppTheme.colors.textSecondary
                    MainState.Tab.MY -> AppTheme.colors.textPrimary
                }
                Tab(
                    selected = selectedTab == MainState.Tab.NEW,
                    onClick = { onSelectTabClick(MainState.Tab.NEW) },
                    modifier = Modifier.testTag("MainTabsNew"),
                    selectedContentColor = AppTheme.colors.textPrimary,
                    unselectedContentColor = AppTheme.colors.textSecondary,
                ) {
                    // The fixed 48dp height keeps both tabs the same height whether or not the
                    // badge is shown.
                    Row(
                        modifier = Modifier.height(48.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        StyledText(
                            text = stringResource(MainStrings.tabNew),
                            style = AppTheme.typography.tabLabel,
                            modifier = Modifier.testTag("MainTabsNewText"),
                            color = newTabColor,
                        )
                    }
                }
                Tab(
                    selected = selectedTab == MainState.Tab.MY,
                    onClick = { onSelectTabClick(MainState.Tab.MY) },
                    modifier = Modifier.testTag("MainTabsMy"),
                    selectedContentColor = AppTheme.colors.textPrimary,
                    unselectedContentColor = AppTheme.colors.textSecondary,
                ) {
                    Row(
                        modifier = Modifier.height(48.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        StyledText(
                            text = stringResource(MainStrings.tabMy),
                            style = AppTheme.typography.tabLabel,
                            modifier = Modifier.testTag("MainTabsMyText"),
                            color = myTabColor,
                        )
                        // The badge appears only when the flag is true. RoundedCornerShape(25)
                        // rounds each corner by 25 percent of the badge size, and the 4dp start
                        // padding separates it from the label.
                        if (viewerHasGamesInMyList) {
                            Box(
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .background(AppTheme.colors.badge, RoundedCornerShape(25))
                                    .testTag("MainTabsMyBadge"),
                                contentAlignment = Alignment.Center,
                            ) {
                                StyledText(
                                    modifier = Modifier
                                        .testTag("ProfileTagNew")
                                        .padding(horizontal = 4.dp, vertical = 1.dp)
                                        .testTag("MainTabsMyBadgeText"),
                                    text = stringResource(ContentTypeIds.tagNew),
                                    color = AppColors.onAccent,
                                    style = AppTheme.typography.badgeLabel,
                                )
                            }
                            // This spacer exists only together with the badge. Because the Row
                            // centres its content, showing the badge widens that content and moves
                            // the MY label left of centre.
                            Spacer(Modifier.width(8.dp))
                        }
                    }
                }
            },
        )
        // The TabRow's own divider is emptied above, so this full-width 1dp box in the divider
        // colour is the line drawn under the tabs.
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppTheme.colors.divider)
        )
    }
}
