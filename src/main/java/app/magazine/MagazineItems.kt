/*
 * Shows one magazine entry as a column with a clickable cover image above a wrapped title. A click
 * on the image passes the magazine's url part, id and title to the caller. Test tags on the
 * column, the image and the text let UI tests find each part. The image and title share a fixed
 * 260dp width, so entries line up in a list.
 */
package app.magazine

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Surface
import content.models.MagazineListItem
import app.imageloader2.AsyncImage
import app.ui.components3.StyledText
import ui2.AppTheme

/** A composable to display a magazine item in a list */
@Composable
fun MagazineItem(
    modifier: Modifier = Modifier, magazine: MagazineListItem, onItemClicked: (String, Int, String) -> Unit
) {
    // The magazine's uiTag is applied first and the caller's modifier is appended with then, so
    // the tag is always set and the caller's modifiers follow it.
    Column(
        modifier = Modifier
            .testTag(magazine.uiTag)
            .then(modifier)
    ) {
        // Only the image sits inside the Surface and the clickable Box, so the title below it is
        // not part of the click target.
        Surface {
            // The same interaction source is reused across recompositions, so the ripple's press
            // state persists.
            val interactionSource = remember { MutableInteractionSource() }
            val indication: Indication = ripple(bounded = true)

            // The callback receives url part, id and title in that order.
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = indication
                    ) { onItemClicked(magazine.urlPart, magazine.id, magazine.title) }
            ) {
                // The cover is fixed at 146 by 260dp.
                AsyncImage(
                    modifier = Modifier
                        .height(146.dp)
                        .width(260.dp)
                        .testTag("MagazineItemImage"),
                    url = magazine.coverPath
                )
            }
        }

        // The width matches the image's 260dp so the title wraps to the cover's edge, and maxLines
        // caps it at four lines.
        StyledText(
            modifier = Modifier
                .padding(PaddingValues(top = 12.dp))
                .width(260.dp)
                .testTag("MagazineItemText"),
            text = magazine.title,
            style = AppTheme.typography.bodyMedium,
            maxLines = 4
        )
    }
}
