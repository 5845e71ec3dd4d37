/*
 * Builds the Compose UI for the public profile's two material sections, articles and recipes.
 * TabRow shows both tabs with their counts and reports taps as TabSelected events.
 * addPrimarySection and addSecondarySection add lazy-list items for the articles and recipes page
 * states. While a section's state is loading, that section adds one of three private full-width
 * items: an error block with retry, an empty placeholder or a spinner. Otherwise it passes the
 * state to pageStateItem. Nothing is stored here: every value is read from ProfilePublicState and
 * every user action goes back through onViewEvent, so a change only shows once the caller
 * recomposes with a new state.
 */
package app.profile2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.author.TitleCount
import app.materials3.MaterialsStrings
import app.materials3.pageStateItem
import app.materials4.MaterialsSection
import app.profile.single.ProfilePublicEvent
import app.profile.single.ProfilePublicState
import app.profile2.resources.ProfileDrawables
import app.profile2.resources.ProfileStrings
import app.ui.buttons.PrimaryButton
import app.ui.components3.StyledText as styledText
import ui2.AppTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.TabRow as MaterialTabRow

/**
 * Shows the empty message below a large top gap; the sections use it when a loading state is
 * flagged as blocked.
 */
@Composable
private fun drawPlaceholder() {
    Spacer(Modifier.height(AppTheme.dimens.largeSpacing))
    styledText(
        modifier = Modifier.padding(horizontal = AppTheme.dimens.horizontalPadding),
        text = stringResource(ProfileStrings.emptyMessage),
        style = AppTheme.typography.body,
        textAlign = TextAlign.Center,
        color = AppTheme.colors.messageText,
    )
}

/**
 * Error block made of an illustration, a message and a centered retry button, with medium spacing
 * between them. The outer Box wraps its content height, and onRetry goes straight to the button.
 */
@Composable
private fun ContentColumn(onRetry: () -> Unit) {
    Box(Modifier.fillMaxWidth().wrapContentHeight()) {
        Column(Modifier.fillMaxWidth().align(Alignment.Center).padding(horizontal = 16.dp)) {
            Spacer(Modifier.height(AppTheme.dimens.largeSpacing))
            Box(Modifier.fillMaxWidth()) {
                // The illustration has no content description, so accessibility services skip it
                // and the message below carries the meaning.
                Image(
                    painter = painterResource(ProfileDrawables.errorIllustration),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center).size(100.dp),
                )
            }
            Spacer(Modifier.height(AppTheme.dimens.mediumSpacing))
            styledText(
                modifier = Modifier.padding(horizontal = AppTheme.dimens.horizontalPadding),
                text = stringResource(ProfileStrings.errorMessage),
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.messageText,
            )
            Spacer(Modifier.height(AppTheme.dimens.mediumSpacing))
            Box(Modifier.fillMaxWidth()) {
                PrimaryButton(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(MaterialsStrings.retry),
                    onClick = onRetry,
                )
            }
            Spacer(Modifier.height(AppTheme.dimens.mediumSpacing))
        }
    }
}

@Composable
private fun LoadingIndicator() {
    // Modifier order matters here: the fixed 204dp height and padding reserve the slot first, then
    // wrapContentSize centers a 32dp spinner inside it, so the spinner stays 32dp instead of
    // stretching to the full width.
    CircularProgressIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .height(204.dp)
            .padding(top = AppTheme.dimens.largeSpacing, bottom = AppTheme.dimens.smallSpacing)
            .wrapContentSize(Alignment.Center)
            .size(32.dp),
        color = AppTheme.colors.accent,
    )
}

@Composable
fun TabRow(state: ProfilePublicState, onViewEvent: (ProfilePublicEvent) -> Unit) {
    // List order sets the indices: articles is 0 and recipes is 1. These are the values sent in
    // TabSelected and compared with selectedTabIndex.
    val tabs = listOf(
        TitleCount(stringResource(ProfileStrings.articlesTabTitle), state.articlesCount),
        TitleCount(stringResource(ProfileStrings.recipesTabTitle), state.recipesCount),
    )
    // selectedTabIndex also indexes tabPositions in the indicator, so it must stay within 0..1 for
    // the two tabs built above.
    MaterialTabRow(
        selectedTabIndex = state.selectedTabIndex,
        backgroundColor = AppTheme.colors.tabBackground,
        contentColor = AppTheme.colors.tabSelected,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[state.selectedTabIndex]).height(2.dp),
                color = AppTheme.colors.accent,
            )
        },
        // the divider is drawn below the tab row instead
        divider = {},
        tabs = {
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = state.selectedTabIndex == index,
                    onClick = { onViewEvent(ProfilePublicEvent.TabSelected(index)) },
                    selectedContentColor = AppTheme.colors.tabSelected,
                    unselectedContentColor = AppTheme.colors.tabUnselected,
                ) {
                    // Each tab shows its title, a 4dp gap and then its count, all in a row 48dp
                    // high.
                    Row(
                        Modifier.height(48.dp).align(Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        styledText(
                            text = tab.title,
                            style = AppTheme.typography.tabTitle,
                            color = if (state.selectedTabIndex == index) {
                                AppTheme.colors.tabSelected
                            } else {
                                AppTheme.colors.tabUnselected
                            },
                        )
                        Spacer(Modifier.width(4.dp))
                        // The count is wrapped in parentheses by string concatenation; for
                        // example, a count of 3 gives (3).
                        styledText(
                            text = "(" + tab.count + ")",
                            style = AppTheme.typography.tabCount,
                            color = if (state.selectedTabIndex == index) {
                                AppTheme.colors.tabSelected
                            } else {
                                AppTheme.colors.tabUnselected
                            },
                        )
                    }
                }
            }
        },
    )
    // This 1dp box takes the place of the TabRow divider that was left empty above, spanning the
    // full width under the tabs. Medium spacing follows it before the section content.
    Box(Modifier.fillMaxWidth().height(1.dp).background(AppTheme.colors.divider))
    Spacer(Modifier.height(AppTheme.dimens.mediumSpacing))
}

/**
 * Adds the primary section content, bound to its page state.
 */
fun LazyListScope.addPrimarySection(state: ProfilePublicState, onViewEvent: (ProfilePublicEvent) -> Unit) {
    // The flags are only checked while isLoading is true, and error wins over blocked. With
    // isLoading, isError and isBlocked all true, the retry block is shown. With isLoading and only
    // isBlocked true, the placeholder is shown. With isLoading alone, the spinner is shown. Each
    // case adds exactly one item.
    if (state.messageArticles.isLoading) {
        if (state.messageArticles.isError) {
            item { ContentColumn { onViewEvent(ProfilePublicEvent.Reload(MaterialsSection.Articles)) } }
        } else if (state.messageArticles.isBlocked) {
            item { drawPlaceholder() }
        } else {
            item { LoadingIndicator() }
        }
    } else {
        // When not loading, the state goes to pageStateItem. Both the first reload callback and
        // onRetryNextPage send Reload(Articles). The sub-item, click and long-click callbacks do
        // nothing, and onMaterialAction drops its third argument before sending ItemAction.
        pageStateItem(
            state.messageArticles,
            { onViewEvent(ProfilePublicEvent.Reload(MaterialsSection.Articles)) },
            { type, position -> onViewEvent(ProfilePublicEvent.MaterialTypeClick(type, position)) },
            { id, type -> onViewEvent(ProfilePublicEvent.ItemClick(id, type)) },
            onRetryNextPage = { onViewEvent(ProfilePublicEvent.Reload(MaterialsSection.Articles)) },
            onSubItemClick = { _, _, _ -> },
            emptyContent = null,
            onMaterialClick = { _, _, _ -> },
            onMaterialLongClick = { _, _, _ -> },
            showHeader = true,
            onMaterialAction = { id, type, _ -> onViewEvent(ProfilePublicEvent.ItemAction(id, type)) },
        )
    }
}

/**
 * Adds the secondary section content, bound to its page state.
 */
fun LazyListScope.addSecondarySection(state: ProfilePublicState, onViewEvent: (ProfilePublicEvent) -> Unit) {
    // Uses the same decision order as the primary section, applied to messageRecipes, with every
    // reload aimed at MaterialsSection.Recipes.
    if (state.messageRecipes.isLoading) {
        if (state.messageRecipes.isError) {
            item { ContentColumn { onViewEvent(ProfilePublicEvent.Reload(MaterialsSection.Recipes)) } }
        } else if (state.messageRecipes.isBlocked) {
            item { drawPlaceholder() }
        } else {
            item { LoadingIndicator() }
        }
    } else {
        // The callbacks match the primary section except that both reload events name the Recipes
        // section.
        pageStateItem(
            state.messageRecipes,
            { onViewEvent(ProfilePublicEvent.Reload(MaterialsSection.Recipes)) },
            { type, position -> onViewEvent(ProfilePublicEvent.MaterialTypeClick(type, position)) },
            { id, type -> onViewEvent(ProfilePublicEvent.ItemClick(id, type)) },
            onRetryNextPage = { onViewEvent(ProfilePublicEvent.Reload(MaterialsSection.Recipes)) },
            onSubItemClick = { _, _, _ -> },
            emptyContent = null,
            onMaterialClick = { _, _, _ -> },
            onMaterialLongClick = { _, _, _ -> },
            showHeader = true,
            onMaterialAction = { id, type, _ -> onViewEvent(ProfilePublicEvent.ItemAction(id, type)) },
        )
    }
}
