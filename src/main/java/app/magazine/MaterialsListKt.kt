/*
 * Fills a full-size lazy column with one item per heading of the magazine state, and shows each
 * item as a MaterialNewestList of that heading's materials and title. The public composable tags
 * the column and hands all its callbacks to the private list builder. Only the heading click is
 * adapted: MaterialClickAction turns it into a call with no arguments that carries the heading's
 * urlPart. Every other callback and the current user id pass through unchanged.
 */
package app.magazine

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.journal.magazine2.MagazineState
import app.materials.ui.MaterialNewestList
import app.article.model.Material.Author
import app.materials4.MaterialType
import kotlinx.collections.immutable.toImmutableList
import testing.withTestTag

/**
 * Runs inside a LazyListScope and reads state.headings once, so the item count and every index
 * refer to that same list.
 */
private fun LazyListScope.materialsLazyList(
  state: MagazineState,
  onMaterialClicked: (MaterialType) -> Unit,
  onMarketingClick: (Int, String) -> Unit,
  onHeadingClicked: (String) -> Unit,
  onUnblockClick: (Int, Int, String) -> Unit,
  onAuthorClick: (Author, Int?, String?) -> Unit,
  onSubscribeClick: (Author, Int?, String?) -> Unit,
  onVideoCoverClick: (Int, String) -> Unit
) {
  val headings = state.headings
  // NoOpClick returns null for any heading, so through ItemKeyLookup every item gets a null
  // content type.
  val contentType = NoOpClick
  // With a null key, items are identified by position, so inserting a heading shifts the identity
  // of all later items.
  items(
    count = headings.size,
    key = null,
    contentType = ItemKeyLookup(contentType, headings),
    itemContent = { index ->
      val heading = headings[index]
      val onHeadingClick = remember(onHeadingClicked, heading) { MaterialClickAction(onHeadingClicked, heading) }
      MaterialNewestList(
        heading.materials.toImmutableList(),
        onMaterialClicked,
        heading.title,
        onMarketingClick,
        onHeadingClick,
        onUnblockClick,
        state.currentUserId,
        onAuthorClick,
        onSubscribeClick,
        onVideoCoverClick
      )
    }
  )
}

@Composable
fun MaterialsList(
  state: MagazineState,
  onMaterialClicked: (MaterialType) -> Unit,
  onHeadingClicked: (String) -> Unit,
  onMarketingClick: (Int, String) -> Unit,
  onUnblockClick: (Int, Int, String) -> Unit,
  onAuthorClick: (Author, Int?, String?) -> Unit,
  onSubscribeClick: (Author, Int?, String?) -> Unit,
  onVideoCoverClick: (Int, String) -> Unit
) {
  LazyColumn(modifier = Modifier.fillMaxSize().withTestTag("MagazineMaterialsList")) {
    materialsLazyList(
      state = state,
      onMaterialClicked = onMaterialClicked,
      onMarketingClick = onMarketingClick,
      onHeadingClicked = onHeadingClicked,
      onUnblockClick = onUnblockClick,
      onAuthorClick = onAuthorClick,
      onSubscribeClick = onSubscribeClick,
      onVideoCoverClick = onVideoCoverClick
    )
  }
}
