/*
 * Draws the profile menu as a column of ProfileTag rows inside a Surface. Each row's click sends
 * one ScreenEvent singleton to onEvent. Each row has its own test tag, so the tags stay the stable
 * handles for UI tests. Whether the sales row appears depends on isSeller, and the subscription
 * and follower rows read their badge flags from showBadge.
 */
package profile.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.Surface
import app.profile.tag.ProfileTag
import androidx.compose.ui.res.stringResource
import profile.actions.ScreenEvent
import profile.actions.StringIds
import badges.BadgeType
import shared.SharedStrings
import androidx.compose.ui.platform.testTag

/**
 * onEvent defaults to a no-op, so a caller that passes nothing gets a menu whose clicks do
 * nothing.
 */
@Composable
public fun ProfileScreen(
    modifier: Modifier = Modifier,
    isSeller: Boolean,
    showBadge: Set<BadgeType>,
    onEvent: (ScreenEvent) -> Unit = {},
) {
    Surface(modifier = modifier) {
        Column {
            ProfileTag(
                modifier = Modifier.testTag("ProfileFavorite"),
                onClick = { onEvent(ScreenEvent.OnFavoriteClick.INSTANCE) },
                title = stringResource(StringIds.favorites),
            )
            ProfileTag(
                modifier = Modifier.testTag("ProfileMyComments"),
                onClick = { onEvent(ScreenEvent.OnMyCommentsClick.INSTANCE) },
                title = stringResource(StringIds.myComments),
            )
            // For a non-seller the sales row is left out altogether, not merely hidden, so the
            // comments row is followed directly by subscriptions.
            if (isSeller) {
                // Unlike the other rows, its title comes from SharedStrings instead of StringIds.
                ProfileTag(
                    modifier = Modifier.testTag("ProfileMySales"),
                    onClick = { onEvent(ScreenEvent.OnMySalesClick.INSTANCE) },
                    title = stringResource(SharedStrings.mySales),
                )
            }
            // The badge shows only when showBadge holds SUBSCRIPTIONS; for example, a set
            // containing only FOLLOWERS badges the next row but not this one.
            ProfileTag(
                modifier = Modifier.testTag("ProfileMySubscriptions"),
                onClick = { onEvent(ScreenEvent.OnSubscriptionsClick.INSTANCE) },
                title = stringResource(StringIds.mySubscriptions),
                showBadge = showBadge.contains(BadgeType.SUBSCRIPTIONS),
            )
            ProfileTag(
                modifier = Modifier.testTag("ProfileMyFollowers"),
                onClick = { onEvent(ScreenEvent.OnFollowersClick.INSTANCE) },
                title = stringResource(StringIds.myFollowers),
                showBadge = showBadge.contains(BadgeType.FOLLOWERS),
            )
            // Precedes the orders row, which is the only row that passes showDivider = false, so
            // no divider follows the menu's end.
            ProfileTag(
                modifier = Modifier.testTag("ProfileShoppingList"),
                onClick = { onEvent(ScreenEvent.OnShoppingListClick.INSTANCE) },
                title = stringResource(StringIds.shoppingList),
            )
            // Last entry of the menu
            ProfileTag(
                modifier = Modifier.testTag("ProfileMyOrders"),
                onClick = { onEvent(ScreenEvent.OnOrdersClick.INSTANCE) },
                title = stringResource(StringIds.myOrders),
                showDivider = false,
            )
        }
    }
}
