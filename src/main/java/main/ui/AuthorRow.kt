/*
 * Shows a single-line title above a horizontally scrolling row of author cards, with theme-sized
 * spacers above and below. Each card gets subscribe and open callbacks already bound to its own
 * author, while the unblock callback is passed through unchanged with its Int argument.
 */
package main.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.author.UserProfile
import app.ui.components3.StyledText
import androidx.compose.ui.platform.testTag
import ui2.AppTheme

@Composable
fun AuthorRow(
    modifier: Modifier,
    title: String,
    authors: List<UserProfile>,
    onSubscribeClick: (UserProfile) -> Unit,
    onAuthorClick: (UserProfile) -> Unit,
    onUnblockAuthorClick: (Int) -> Unit
) {
    // This spacer and the one at the end sit outside the Column, so they are laid out by the
    // caller's container rather than taking the given modifier.
    Spacer(modifier = Modifier.height(AppTheme.dimensions.topSpacing))
    Column(modifier = modifier) {
        // Long titles are cut to one line because wrapping is turned off.
        StyledText(
            text = title,
            style = AppTheme.typography.title,
            modifier = Modifier.padding(horizontal = 16.dp),
            maxLines = 1,
            softWrap = false
        )
        Spacer(modifier = Modifier.height(16.dp))

        LazyRow(
            modifier = Modifier.testTag("MaterialsRow"),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(
                count = authors.size,
                key = { index -> authors[index].id },
                contentType = { _ -> AUTHOR_CARD_CONTENT_TYPE }
            ) { index ->
                val author = authors[index]
                UserProfileSection(
                    modifier = Modifier,
                    onSubscribeClick = { onSubscribeClick(author) },
                    onAuthorClick = { onAuthorClick(author) },
                    onUnblockAuthorClick = onUnblockAuthorClick,
                    user = author
                )
            }
        }
    }
    Spacer(modifier = Modifier.height(AppTheme.dimensions.bottomSpacing))
}

private const val AUTHOR_CARD_CONTENT_TYPE = "author_card"
