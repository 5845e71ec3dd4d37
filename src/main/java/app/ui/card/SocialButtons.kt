/*
 * Lays out the favourite, comments and share buttons in one row, in that order, forwarding each
 * count, state and click callback to its button; the comments button is left out entirely when
 * showComments is false.
 */
package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import testing.withTestTag

/**
 * Provides a shared layout for the social buttons
 */
@Composable
fun SocialButtons(
    modifier: Modifier = Modifier,
    isFavorite: Boolean,
    showComments: Boolean,
    favoriteCount: Int,
    commentsCount: Int,
    onFavouriteClicked: () -> Unit,
    onCommentsClicked: () -> Unit,
    onShareClicked: () -> Unit,
) {
    Row(
        modifier = modifier.withTestTag("MaterialSocialButtons"),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FavoriteButton(
            modifier = Modifier,
            isFavorite = isFavorite,
            count = favoriteCount,
            onClicked = onFavouriteClicked,
        )
        if (showComments) {
            CommentsButton(
                count = commentsCount,
                onClicked = onCommentsClicked,
            )
        }
        ShareButton(
            onClicked = onShareClicked,
        )
    }
}
