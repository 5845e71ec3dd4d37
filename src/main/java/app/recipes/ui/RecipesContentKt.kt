/*
 * Builds five repeatable blocks for the recipes screen: three native ad banners and two content
 * blocks, a horizontal magazine list and a "choose else" block of recipes. Each block is a
 * RepeatableItem with two numbers and a composable body. The first number steps 4, 8, 12, 16, 20,
 * while the second is 20 for all five. Ad bodies read state.advertisementParams on each
 * composition and draw nothing when advertising is off. Content bodies pass user clicks out
 * through onEvent as FeedEvent values.
 */
package app.recipes.ui

import ad.banner.AdBanner
import ad.banner.AdBannerWithContent
import ad.banner.AdSlot
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.event.FeedEvent
import app.feed.event.FeedStrings
import app.feed.event.RecipesState
import app.magazine.magazineHorizontalList as MagazineHorizontalList
import app.materials3.RepeatableItem
import app.screens.Screen
import ui2.AppTheme

@Composable
fun recipesRepeatableItems(
    state: RecipesState,
    onEvent: (FeedEvent) -> Unit = {}
): List<RepeatableItem> {
    // Each ad uses its own slot, NATIVE_1 to NATIVE_3, and all three are reported under the
    // recipes screen name.
    return listOf(
        RepeatableItem(4, 20) {
            if (state.advertisementParams.isAdvertisingEnabled()) {
                // This banner variant gets an empty trailing content lambda, while the other two
                // ads use plain AdBanner.
                AdBannerWithContent(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = AppTheme.spacing.small)
                        .padding(horizontal = AppTheme.spacing.medium),
                    AdSlot.NATIVE_1,
                    Screen.RECIPES.screenName
                ) {}
            }
        },
        RepeatableItem(8, 20) {
            Spacer(Modifier.height(12.dp))
            // The click callback gets four values and ignores the second Int. It forwards path,
            // title and position as MagazinesItemClick, so with the default onEvent a click does
            // nothing.
            MagazineHorizontalList(
                Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background)
                    .padding(vertical = AppTheme.spacing.medium),
                state.magazines,
                { path: String, _: Int, title: String, position: Int ->
                    onEvent(FeedEvent.MagazinesItemClick(path, title, position))
                },
                androidx.compose.ui.res.stringResource(FeedStrings.magazinesTitle)
            )
            Spacer(Modifier.height(12.dp))
        },
        RepeatableItem(12, 20) {
            if (state.advertisementParams.isAdvertisingEnabled()) {
                AdBanner(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = AppTheme.spacing.small)
                        .padding(horizontal = AppTheme.spacing.medium),
                    AdSlot.NATIVE_2,
                    Screen.RECIPES.screenName
                )
            }
        },
        RepeatableItem(16, 20) {
            Spacer(Modifier.height(12.dp))
            // onEvent is handed straight through, so this block's own events reach the same
            // handler as the magazine clicks.
            TaggedTitleBlock(
                Modifier
                    .background(AppTheme.colors.background)
                    .padding(vertical = 16.dp),
                state.chooseRecipes,
                androidx.compose.ui.res.stringResource(FeedStrings.chooseElseTitle),
                onEvent
            )
            Spacer(Modifier.height(12.dp))
        },
        RepeatableItem(20, 20) {
            // This is the same guard as the other ads: when advertising is disabled the item stays
            // in the list but composes nothing.
            if (state.advertisementParams.isAdvertisingEnabled()) {
                AdBanner(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = AppTheme.spacing.small)
                        .padding(horizontal = AppTheme.spacing.medium),
                    AdSlot.NATIVE_3,
                    Screen.RECIPES.screenName
                )
            }
        }
    )
}
