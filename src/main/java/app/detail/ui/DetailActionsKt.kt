/*
 * Builds the product detail screen as one vertically scrolling column, turning every user
 * interaction into a ProductEvent sent through the single event callback. ProductActions reads a
 * ProductState snapshot and hands the header, the comments preview and the related materials to
 * private helpers, each mapping its callbacks onto specific ProductEvent cases. Optional blocks
 * appear only when their state flag, value or list allows. Comment deletion spans two pieces: the
 * preview sets commentToRemove, which opens the dialog, whose dismiss clears it and whose confirm
 * emits RemoveComment.
 */
package app.detail.ui

import ad.banner.AdBanner
import ad.banner.AdSlot
import ad.banner.SliderBanner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.ClickSource
import app.analytics.CommentsAnalytics
import app.chip.MaterialTags
import app.collapsible.onShown
import app.comments.model.CommentAction
import app.comments.resources.CommentsStrings
import app.comments.ui.CommentsBlock
import app.content.ContentType
import app.content.FavoritePlace
import app.detail.components.DeleteCommentDialog
import app.detail.components.RelatedMaterials
import app.picker.PickerState
import app.picker.PickerStateHolder
import app.registration.RegistrationBlock
import app.resources.AppStrings
import app.ui.card.FavoriteAndShareButtons
import feature.marketing.ui.MarketingStateView
import product.ProductEvent
import product.ProductSection
import product.ProductState

@Composable
internal fun ProductActions(
  state: ProductState,
  actions: () -> Unit = {},
  heroActions: () -> Unit = {},
  event: (ProductEvent) -> Unit,
  commentsActions: (CommentAction) -> Unit = {},
  placeholder: Boolean
) {
  // Shown whenever a comment is pending removal; dismissing resets the pending comment to null,
  // and confirming only emits RemoveComment, so the deletion itself happens wherever events are
  // handled.
  DeleteCommentDialog(
    state.commentToRemove != null,
    { event(ProductEvent.SetCommentToRemove(null)) },
    { event(ProductEvent.RemoveComment) }
  )

  // Created once with the initial value; later state updates don't reset it.
  val pickerState = remember { PickerStateHolder(state.pickerValue) }
  // Remembered across recompositions, so a new state keeps the reader's scroll position in the
  // column.
  val scrollState = rememberScrollState()
  Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
    // The header gets the remembered picker holder, while the related materials block reports
    // picker changes only through PickerChanged events.
    ProductHeader(state, event, pickerState)

    AddProductButton(
      state.glycemicIndex,
      state.isFavorite,
      Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
      actions,
      heroActions
    )

    // With an empty loadingContent, nothing occupies this slot until the ad has loaded.
    if (state.ads.showNativeBanner) {
      AdBanner(
        Modifier.padding(16.dp, 8.dp, 16.dp, 28.dp),
        AdSlot.NATIVE_SMALL,
        ContentType.PRODUCT.adKey(),
        loadingContent = {}
      )
    }

    ProductCommentsSection(state, event)

    // Favorite here uses UNDER_TITLE, while the related materials block uses
    // ADD_TO_FAVORITE_BLOCK, so the event tells the two buttons apart.
    FavoriteAndShareButtons(
      Modifier,
      state.shareUrl,
      state.isInFavorites,
      { event(ProductEvent.Share(it, ClickSource.SHARE_BUTTON)) },
      { event(ProductEvent.AddToFavorite(ClickSource.ADD_TO_FAVORITE, FavoritePlace.UNDER_TITLE)) }
    )

    // Copying the property into a local val lets Kotlin smart-cast it to non-null for
    // MarketingStateView.
    val marketing = state.marketing
    if (marketing != null) {
      MarketingStateView(Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp), marketing)
    }

    if (state.tags.isNotEmpty()) {
      MaterialTags(Modifier.padding(top = 32.dp), state.tags) { event(ProductEvent.TagClicked(it)) }
    }

    // Resolved during composition because stringResource is itself composable and reads the
    // current configuration.
    val commentsTitle = androidx.compose.ui.res.stringResource(AppStrings.commentsTitle)
    val commentsHint = androidx.compose.ui.res.stringResource(CommentsStrings.commentsHint)
    val commentsAction = androidx.compose.ui.res.stringResource(CommentsStrings.commentsAction)
    // The onShown modifier reports the COMMENTS section once it appears; the author and replies
    // lambdas forward their arguments unchanged into events.
    CommentsBlock(
      Modifier.padding(top = 32.dp).onShown { event(ProductEvent.SectionShown(ProductSection.COMMENTS)) },
      commentsTitle,
      commentsHint,
      state.comments,
      commentsActions,
      commentsAction,
      state.commentsTotal,
      { author, id, materialType -> event(ProductEvent.OpenAuthor(author, id, materialType)) },
      { author, id, materialType -> event(ProductEvent.FollowAuthor(author, id, materialType)) },
      { id, type -> event(ProductEvent.OpenReplies(id, type)) }
    )

    if (state.ads.showSliderBanner) {
      SliderBanner(
        Modifier.padding(top = 32.dp, bottom = 28.dp),
        AdSlot.SLIDER_1,
        androidx.compose.ui.res.stringResource(AppStrings.adLabel)
      )
    }

    // The block reports its own appearance through the second argument, tagged REGISTRATION_BLOCK.
    if (state.showRegistration) {
      RegistrationBlock(
        Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
        { event(ProductEvent.SectionShown(ProductSection.REGISTRATION_BLOCK)) }
      )
    }

    RelatedMaterialsSection(event, placeholder, state)
  }
}

/**
 * Adapts RelatedMaterials to the event callback: each of its eight callbacks becomes one
 * ProductEvent, and placeholder, the material list and hasMoreMaterials pass straight through from
 * the caller.
 */
@Composable
private fun RelatedMaterialsSection(
  event: (ProductEvent) -> Unit,
  placeholder: Boolean,
  state: ProductState
) {
  RelatedMaterials(
    Modifier.padding(top = 32.dp).onShown { event(ProductEvent.RelatedMaterialsShown) },
    placeholder,
    state.relatedMaterials,
    { event(ProductEvent.AddToFavorite(ClickSource.ADD_TO_FAVORITE, FavoritePlace.ADD_TO_FAVORITE_BLOCK)) },
    { event(ProductEvent.OpenAllMaterials) },
    { event(ProductEvent.ReloadMaterials) },
    { event(ProductEvent.OpenMaterial(it)) },
    { event(ProductEvent.PickerChanged(it)) },
    state.hasMoreMaterials,
    { event(ProductEvent.OpenLink(it)) },
    { id, isFavorite, fromBlock -> event(ProductEvent.MaterialFavoriteChanged(id, isFavorite, fromBlock)) },
    ContentType.PRODUCT
  )
}

/**
 * Starts comment deletion: the preview's delete callback stores the comment as commentToRemove,
 * which opens DeleteCommentDialog in ProductActions.
 */
@Composable
private fun ProductCommentsSection(state: ProductState, event: (ProductEvent) -> Unit) {
  ProductCommentsPreview(
    Modifier,
    state,
    { event(ProductEvent.SetCommentToRemove(it)) },
    { event(ProductEvent.OpenComment(it)) },
    { id, type -> event(ProductEvent.OpenMaterialOfType(id, type)) }
  )
}

/**
 * The two comment-opening callbacks differ only in their analytics Place, UNDER_TITLE or
 * ALL_COMMENTS, so both open comments but are counted separately.
 */
@Composable
private fun ProductHeader(
  state: ProductState,
  event: (ProductEvent) -> Unit,
  pickerState: PickerState
) {
  ProductHeaderContent(
    Modifier,
    state,
    { event(ProductEvent.PickerChanged(it)) },
    { event(ProductEvent.OpenComments(CommentsAnalytics.Place.UNDER_TITLE)) },
    {
      // Sharing needs a link; without one the click is ignored.
      if (state.shareUrl != null) {
        event(ProductEvent.Share(state.shareUrl, ClickSource.SHARE_BUTTON))
      }
    },
    { event(ProductEvent.OpenLink(it)) },
    { id, type -> event(ProductEvent.OpenMaterialOfType(id, type)) },
    { event(ProductEvent.OpenComments(CommentsAnalytics.Place.ALL_COMMENTS)) },
    pickerState
  )
}
