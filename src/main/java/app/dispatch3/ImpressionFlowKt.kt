/*
 * Builds a recipe screen as one vertical column of sections taken from state.preparation, in the
 * fixed order set by ImpressionScreen. Most sections are skipped when their field is null, but the
 * footer note and the product list are drawn every time. User actions inside the sections become
 * RecipeEffect or RecipeEvent values and go up through the single onEvent callback. The optional
 * scrollState is handed on only to the product list and to the two sections that report scroll
 * progress.
 */
package app.dispatch3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics2.FeedEvent3.EventLocation
import app.collapsible.onShown
import app.collapsible.scrollProgress
import app.recipe.details.RecipeState
import app.recipe.effects.RecipeEffect
import app.recipe.effects.RecipeEffect2
import app.recipe.effects.RecipeEvent
import app.recipe.ui.CookingImpressionSection
import app.recipe.ui.CookingTimeSection
import app.recipe.ui.HealthyMoreSection
import app.recipe.ui.PrepareSection
import app.recipe.ui.ProductListSection
import app.recipe.ui.SourceLink
import app.recipe.ui.VariedMoreSection
import app.resources.ErrorStrings
import app.ui.components3.StyledText
import app.ui.interaction.ScrollableState
import ui2.AppTheme

/**
 * The order of the children inside the Column sets the on-screen order from top to bottom. With
 * the default onEvent, clicks are dropped, and a null scrollState is passed on unchanged.
 */
@Composable
fun ImpressionScreen(
  modifier: Modifier = Modifier,
  state: RecipeState,
  onEvent: (RecipeEffect2) -> Unit = {},
  scrollState: ScrollableState? = null
) {
  Column(modifier) {
      renderFooter(state)
      renderMarkupSection(state, onEvent)
      renderSecondaryAction(state, onEvent)
      renderUrlLink(state, onEvent)
      renderFooterText()
      renderStepsSection(state, onEvent, scrollState)
      renderImpressionActions(state, onEvent, scrollState)
      renderDetailsSection(state, onEvent, scrollState)
  }
}

/**
 * There is no null check here, so ProductListSection is always composed; it also gets the raw
 * onEvent next to the mapped callbacks.
 */
@Composable
private fun renderImpressionActions(
  state: RecipeState,
  onEvent: (RecipeEffect2) -> Unit,
  scrollState: ScrollableState?
) {
  val productList = state.preparation.productList
  // Callbacks are positional, in the order material, link, type. Other sections use other orders,
  // so match each target's parameter list when editing.
  ProductListSection(
      productList,
      { onEvent(RecipeEffect.MaterialClicked(it)) },
      { onEvent(RecipeEffect.LinkClicked(it)) },
      { index, type -> onEvent(RecipeEffect.TypeClicked(index, type)) },
      onEvent,
      state.recipeInfo,
      scrollState
  )
}

@Composable
private fun renderDetailsSection(
  state: RecipeState,
  onEvent: (RecipeEffect2) -> Unit,
  scrollState: ScrollableState?
) {
  val impression = state.preparation.makeImpression
  if (impression != null) {
      // Reports how far the screen was scrolled once this section becomes visible
      val modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp).onShown {
          // Progress is computed inside the callback, so it reflects the scroll position when the
          // callback runs rather than at composition; the string argument labels which section
          // reported it.
          val progress = scrollProgress(scrollState)
          onEvent(RecipeEvent.StepByStepScrolled(progress, "make_impression"))
      }
      val recipeInfo = state.recipeInfo
      CookingImpressionSection(
          modifier,
          impression,
          { url -> onEvent(RecipeEffect2.ImagePreview(url, EventLocation.MAKE_IMPRESSION)) },
          { onEvent(RecipeEffect.MaterialClicked(it)) },
          { onEvent(RecipeEffect.LinkClicked(it)) },
          { index, type -> onEvent(RecipeEffect.TypeClicked(index, type)) },
          recipeInfo
      )
  }
}

@Composable
private fun renderMarkupSection(
  state: RecipeState,
  onEvent: (RecipeEffect2) -> Unit
) {
  val markup = state.preparation.healthyMore
  if (markup != null) {
      // Here the order is material, type, link, which differs from ProductListSection and
      // CookingImpressionSection.
      HealthyMoreSection(
          markup,
          { onEvent(RecipeEffect.MaterialClicked(it)) },
          { index, type -> onEvent(RecipeEffect.TypeClicked(index, type)) },
          { onEvent(RecipeEffect.LinkClicked(it)) },
          state.recipeInfo
      )
      // The spacer is added only when the section renders, so a null section leaves no 32dp gap.
      Spacer(Modifier.height(32.dp))
  }
}

@Composable
private fun renderFooter(state: RecipeState) {
  val markup = state.preparation.variedMore
  if (markup != null) {
      VariedMoreSection(markup = markup, recipeInfo = state.recipeInfo)
      Spacer(Modifier.height(32.dp))
  }
}

@Composable
private fun renderStepsSection(
  state: RecipeState,
  onEvent: (RecipeEffect2) -> Unit,
  scrollState: ScrollableState?
) {
  val prepareBlock = state.preparation.prepare
  if (prepareBlock != null) {
      // Reports how far the screen was scrolled once this section becomes visible
      val modifier = Modifier.onShown {
          val progress = scrollProgress(scrollState)
          onEvent(RecipeEvent.StepByStepScrolled(progress, "prepare"))
      }
      val recipeInfo = state.recipeInfo
      // PrepareSection takes recipeInfo before its callbacks, whereas CookingImpressionSection
      // takes it last.
      PrepareSection(
          modifier,
          prepareBlock,
          recipeInfo,
          { url -> onEvent(RecipeEffect2.ImagePreview(url, EventLocation.STEPS)) },
          { onEvent(RecipeEffect.MaterialClicked(it)) },
          { onEvent(RecipeEffect.LinkClicked(it)) },
          { index, type -> onEvent(RecipeEffect.TypeClicked(index, type)) }
      )
  }
}

@Composable
private fun renderSecondaryAction(
  state: RecipeState,
  onEvent: (RecipeEffect2) -> Unit
) {
  val cookingTime = state.preparation.cookingTime
  if (cookingTime != null) {
      CookingTimeSection(
          cookingTime = cookingTime,
          onClick = { onEvent(RecipeEvent.CookingTimeClicked) },
          onDetailsClick = { onEvent(RecipeEvent.OpenDetails) }
      )
      Spacer(Modifier.height(32.dp))
  }
}

@Composable
private fun renderFooterText() {
  val style = AppTheme.typography.body
  // The note is read from a string resource, and its padding has no top inset.
  val string = androidx.compose.ui.res.stringResource(ErrorStrings.footerNote)
  StyledText(
      Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
      string,
      style
  )
}

@Composable
private fun renderUrlLink(
  state: RecipeState,
  onEvent: (RecipeEffect2) -> Unit
) {
  val sourceUrl = state.preparation.sourceUrl
  if (sourceUrl != null) {
      // The raw onEvent is passed in, so SourceLink chooses which events to emit. The label comes
      // from recipeInfo and the name from preparation.
      SourceLink(sourceUrl, state.recipeInfo.sourceLabel, state.preparation.sourceName, onEvent)
      Spacer(Modifier.height(32.dp))
  }
}
