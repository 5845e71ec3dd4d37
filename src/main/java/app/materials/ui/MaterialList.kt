/*
 * Renders one feed section: a one-line title with an "all" link, then a horizontally scrolling row
 * with one card per material in newest. Each card is drawn by the material's renderMarketingCard
 * extension. This function only wraps the caller's callbacks so they receive data from that card's
 * own material: its analytics model, id, content type name or author. The marketing, unblock and
 * video-cover callbacks are passed on unchanged. The only state held is the remembered scroll
 * position and the remembered lambdas.
 */
package app.materials.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import app.ui.buttons.LinkButton as textButton
import app.article.model.contentTypeName
import app.article.model.renderMarketingCard
import app.article.model.toAnalyticsModel
import app.article.model.Material
import app.article.model.Material.Author
import app.materials4.MaterialType
import ru.x5.food.R as MaterialsR
import androidx.compose.ui.platform.testTag
import ui2.AppTheme
import app.ui.components3.StyledText as styledText

/**
 * Section with a title, an "all" button and a horizontally scrollable row of the newest materials.
 * @param newest materials to display in this section
 * @param onMaterialClicked card click listener
 * @param title title of this section
 * @param onAllClicked "all" button click listener
 * @param onVideoCoverClick click listener for the video cover
 */
@Composable
fun MaterialNewestList(
    newest: ImmutableList<Material>,
    onMaterialClicked: (event: MaterialType) -> Unit,
    title: String,
    onMarketingClick: (
        id: Int,
        type: String,
    ) -> Unit,
    onAllClicked: () -> Unit,
    onUnblockClick: (
        authorId: Int,
        id: Int,
        type: String,
    ) -> Unit,
    cardWidth: Int?,
    onAuthorClick: (
        author: Author,
        id: Int,
        type: String,
    ) -> Unit,
    onSubscribeClick: (
        author: Author,
        id: Int,
        type: String,
    ) -> Unit,
    onVideoCoverClick: (
        id: Int,
        contentType: String,
    ) -> Unit,
) {
    Column(
        modifier = Modifier
            .testTag("MainFromEditorialContainer")
            .padding(vertical = 16.dp),
    ) {
        // The two padding calls chain, giving 16 dp below the title row and 16 dp on each side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp),
        ) {
            // weight(1f) gives the title only the width left after the button, so a long title is
            // cut to one line with an ellipsis instead of pushing the button off.
            styledText(
                text = title,
                style = AppTheme.typography.title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .testTag("MainFromEditorialText"),
            )

            textButton(
                text = stringResource(MaterialsR.string.materials_all),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .testTag("MainFromEditorialAllBtn"),
                onClick = onAllClicked,
            )
        }

        // The padding comes after horizontalScroll, so it is part of the scrolled content: the
        // first card starts 16 dp in, and that gap scrolls away with it.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .testTag("MainFromEditorialList")
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The index feeds the test tag, so cards are MaterialHorizontalCard0,
            // MaterialHorizontalCard1 and so on, and an empty list leaves an empty row. Each
            // wrapper lambda is remembered per material and callback, so a card keeps the same
            // instance across recompositions until either of them changes. The click wrapper
            // ignores the Int it receives and sends material.toAnalyticsModel() instead. cardWidth
            // is passed on as the position argument.
            newest.forEachIndexed { index, material ->
                material.renderMarketingCard(
                    modifier = Modifier.testTag("MaterialHorizontalCard$index"),
                    position = cardWidth,
                    onClick = remember(onMaterialClicked, material) {
                        { _: Int -> onMaterialClicked(material.toAnalyticsModel()) }
                    },
                    onMarketingClick = onMarketingClick,
                    onUnblockClick = onUnblockClick,
                    onAuthorClick = remember(material, onAuthorClick) {
                        {
                            // When the material has no author, the click does nothing; otherwise
                            // the author is sent along with the material's id and content type
                            // name.
                            material.author?.let {
                                onAuthorClick(
                                    it,
                                    material.id,
                                    material.contentTypeName(),
                                )
                            }
                        }
                    },
                    onSubscribeClick = remember(material, onSubscribeClick) {
                        {
                            // Same null check as the author click: with no author, no subscribe
                            // call is made.
                            material.author?.let {
                                onSubscribeClick(
                                    it,
                                    material.id,
                                    material.contentTypeName(),
                                )
                            }
                        }
                    },
                    onVideoCoverClick = onVideoCoverClick,
                )
            }
        }
    }
}
