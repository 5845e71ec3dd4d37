package main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics2.EndlessFeedAnalytics
import app.article.ContentBlock
import app.buttons.OutlinedButton
import app.magazine.magazineHorizontalList
import app.main.MainState
import app.materials3.RepeatableItem
import app.materials4.MaterialTypeFilterRadioButton
import ru.x5.food.R
import ui2.AppTheme

/**
 * The sections repeated between the cards of the home endless feed (MainViewResultUi), at the
 * places main/ui/FeedSections.kt's build gives them (every 28 cards): the magazine list from the
 * 8th card and the weekly-menu button from the 24th. FeedSections.kt (compiled form) also puts ad
 * slots at 4/12/20/28 - the ad composables of ad/banner draw nothing in this tree - and a tags list
 * at 16 read from a popularServices field the store's MainState does not have; those are left out
 * until FeedSections.kt is joined. [sections] (the refresh count the ad slots reload on),
 * [onTagClick] and [weeklyAnalytics] serve those left-out sections.
 */
@Suppress("UNUSED_PARAMETER")
internal fun FeedSections(
    state: MainState,
    sections: State<Int>,
    magazinePublish: (String, Int, String, Int) -> Unit,
    onTagClick: (ContentBlock, MaterialTypeFilterRadioButton) -> Unit,
    onAllWelneVioClick: () -> Unit,
    weeklyAnalytics: EndlessFeedAnalytics,
): List<RepeatableItem> = listOfNotNull(
    RepeatableItem(8, 28) {
        // One value sets the spacers above and below the list, so the two gaps stay equal.
        Spacer(Modifier.height(12.dp))
        magazineHorizontalList(
            modifier = Modifier
                .background(AppTheme.colors.background, RectangleShape)
                .padding(vertical = 16.dp)
                .testTag("MagazineHorizontalList"),
            magazines = state.magazines,
            onItemClicked = magazinePublish,
            title = stringResource(R.string.magazine_list_title),
        )
        Spacer(Modifier.height(12.dp))
    }.takeIf { state.magazines.isNotEmpty() },
    RepeatableItem(24, 28) {
        OutlinedButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            text = stringResource(R.string.weekly_menu_title),
            onClick = onAllWelneVioClick,
        )
    },
)
