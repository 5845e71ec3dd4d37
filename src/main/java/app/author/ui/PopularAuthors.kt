/*
 * Adds one popular-authors row to a lazy list when the main state holds at least one popular
 * author, and turns taps in that row into calls on the caller's callbacks. A profile tap becomes a
 * following state passed to onAuthorClick and also fires an author-block analytics event. A
 * subscribe tap sends a following state carrying analytics data that marks the home screen as its
 * source. An unblock tap passes the author id straight through. Each handler is remembered against
 * the callbacks it uses, so recomposition reuses it until one of them changes.
 */
package app.author.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.analytics2.HomeEvent
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent
import app.analytics4.EventDetails
import app.analytics4.GaAction
import app.analytics4.SubscriptionAnalyticsData
import app.author.FollowingState
import app.author.UserProfile
import app.author.fromUserProfile
import app.main.MainState
import app.main.R
import app.screens.Screen
import kotlinx.collections.immutable.toImmutableList
import main.ui.AuthorRowContent

fun LazyListScope.popularAuthorsBlock(
    state: MainState,
    onAuthorClick: (FollowingState, GaAction?, AnalyticsEvent?) -> Unit,
    analytics: HomeEvent,
    onSubscribeClick: (FollowingState, GaAction?, AnalyticsEvent?) -> Unit,
    onUnblockAuthorClick: (Int) -> Unit,
) {
    // An empty list adds no item at all, so neither the title nor an empty row is shown.
    if (state.popularAuthors.items.isNotEmpty()) {
        // The fixed key and content type let the lazy list keep this item's state and reuse its
        // layout across updates. Only one item is emitted here, so the key cannot clash within
        // this block.
        item(
            key = "popular_authors_block",
            contentType = "popular_authors",
        ) {
            AuthorRowContent(
                modifier = Modifier,
                titleRes = R.string.popular_authors_title,
                authors = state.popularAuthors.items.toImmutableList(),
                onSubscribeItemClick = remember(onSubscribeClick) {
                    { profile: UserProfile ->
                        // Subscriptions from this block are attributed to the home screen recommendations.
                        onSubscribeClick(
                            fromUserProfile(profile).copy(
                                subscriptionAnalyticsData =
                                    SubscriptionAnalyticsData(
                                        eventDetails =
                                            EventDetails(
                                                screen = Screen.HOME.getScreenName(),
                                            ),
                                        firedFrom = "subscribe_recommend",
                                        authorId = profile.id,
                                    ),
                            ),
                            null,
                            null,
                        )
                    }
                },
                onAuthorItemClick = remember(onAuthorClick, analytics) {
                    { profile: UserProfile ->
                        onAuthorClick(fromUserProfile(profile), null, null)
                        // Tracking runs after onAuthorClick and sends the id as text, so author id
                        // 42 is reported as "42".
                        analytics.track(
                            HomeEvent.BaseEvent.AuthorBlockClick(
                                profile.id.toString(),
                            ),
                        )
                    }
                },
                onUnblockAuthorClick = remember(onUnblockAuthorClick) {
                    { authorId: Int -> onUnblockAuthorClick(authorId) }
                },
            )
        }
    }
}
