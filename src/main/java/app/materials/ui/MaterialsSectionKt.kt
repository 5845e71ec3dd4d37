/*
 * Shows a titled horizontal strip of material cards with an "all" button in the header. The
 * section keeps no state of its own. Each click on the header or on a card is passed to a
 * caller-supplied callback, along with the title, the card's list index, or the material's id and
 * content type name.
 */
package app.materials.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.article.model.Material
import app.materials4.MaterialType
import kotlinx.collections.immutable.ImmutableList
import app.article.model.contentTypeName
import app.article.model.renderMarketingCard
import app.article.model.toAnalyticsModel
import app.buttons.OutlinedButton as outlinedButton
import app.resources.R
import app.ui.components3.StyledText as styledText
import testing.withTestTag as testTagId
import ui2.AppTheme

/**
 * highlight is passed unchanged to every card as its position. onMarketingClick and onUnblockClick
 * also go straight through to each card without extra arguments.
 */
@Composable
public fun MaterialsSection(
  modifier: Modifier = Modifier,
  materials: ImmutableList<Material>,
  onMaterialClicked: (MaterialType, Int) -> Unit,
  onAllClicked: (String) -> Unit,
  title: String,
  onMarketingClick: (Int, String) -> Unit,
  onUnblockClick: (Int, Int, String) -> Unit,
  highlight: Int?,
  onSubscribeClick: (Material.Author, Int, String) -> Unit,
  onAuthorClick: (Material.Author, Int, String) -> Unit,
  onVideoCoverClick: (Int, String, Int) -> Unit,
) {
  Column(modifier) {
    // The 16dp horizontal padding matches the list's content padding below, so the title lines up
    // with the first card.
    Row(
      Modifier
        .padding(bottom = 16.dp)
        .padding(horizontal = 16.dp)
        .fillMaxWidth(),
    ) {
      // weight(1f) gives the title all the width the button does not use, so a long title is cut
      // to one line with an ellipsis and the button keeps its full size.
      styledText(
        modifier = Modifier
          .testTagId("MaterialsRowTitle")
          .align(Alignment.CenterVertically)
          .weight(1f),
        text = title,
        style = AppTheme.typography.title,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      );
      // The section title is passed to the handler so it can tell which section's button was
      // pressed.
      outlinedButton(
        Modifier
          .testTagId("MaterialsRowAllButton")
          .align(Alignment.CenterVertically),
        stringResource(R.string.all),
      ) { onAllClicked(title) };
    }
    LazyRow(
      modifier = Modifier.testTagId("MaterialsRow"),
      contentPadding = PaddingValues(horizontal = 16.dp),
      horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      // index is the card's position in materials, so the third card reports 2. The card's own
      // click argument is ignored, and the video cover callback gets that index appended as its
      // third argument.
      itemsIndexed(materials) { index, mat ->
        // The author callbacks only fire when the material has an author.
        mat.renderMarketingCard(
          position = highlight,
          onClick = { _ ->
            onMaterialClicked(mat.toAnalyticsModel(), index);
          },
          onMarketingClick = onMarketingClick,
          onUnblockClick = onUnblockClick,
          onAuthorClick = {
            mat.author?.let { onAuthorClick(it, mat.id, mat.contentTypeName()) }
          },
          onSubscribeClick = {
            mat.author?.let { onSubscribeClick(it, mat.id, mat.contentTypeName()) }
          },
          onVideoCoverClick = { position, type ->
            onVideoCoverClick(position, type, index);
          },
        );
      }
    }
  }
}
