package app.magazine

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.journal.magazine2.MagazineState
import app.materials.ui.MaterialNewestList
import json.JsonFactory
import testtag.TestTagModifier

/**
 * Emits one LazyColumn item per heading, in order; each item renders that heading's materials
 * under its title.
 */
private fun LazyListScope.materialsLazyList(
  state: MagazineState,
  onMaterialClicked: (String) -> Unit,
  onMarketingClick: (String, String) -> Unit,
  onHeadingClicked: (String) -> Unit,
  onUnblockClick: (Int, String, Boolean) -> Unit,
  onAuthorClick: (Int, String, String) -> Unit,
  onSubscribeClick: (Int, String, Boolean) -> Unit,
  onVideoCoverClick: (String, String) -> Unit
) {
  val headings = state.headings
  // NoOpClick gives every item the same null content type, so all items are treated as one type
  // for reuse.
  val contentType = NoOpClick
  // With a null key, items are keyed by position, so reordering headings carries remembered state
  // by index. Each click wrapper is remembered per callback and heading.
  items(
    count = headings.size,
    key = null,
    contentType = ItemKeyLookup(contentType, headings),
    itemContent = { index ->
      val heading = headings[index]
      val onHeadingClick = remember(onHeadingClicked, heading) { MaterialClickAction(onHeadingClicked, heading) }
      MaterialNewestList(
        JsonFactory.toProductList(heading.materials),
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
  onMaterialClicked: (String) -> Unit,
  onHeadingClicked: (String) -> Unit,
  onMarketingClick: (String, String) -> Unit,
  onUnblockClick: (Int, String, Boolean) -> Unit,
  onAuthorClick: (Int, String, String) -> Unit,
  onSubscribeClick: (Int, String, Boolean) -> Unit,
  onVideoCoverClick: (String, String) -> Unit
) {
  LazyColumn(modifier = TestTagModifier.withTestTag(Modifier.fillMaxSize(), "MagazineMaterialsList")) {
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
