/*
 * Turns the recipe page state into lazy-list items: recipe cards, one placeholder when no recipe
 * is left after filtering, and a footer that reflects paging status. Everything is read from
 * state.pageStateRecipes, and every user or paging request goes out through onViewEvent. Retry
 * buttons and reaching the paging position both send LoadNextPage, and card clicks send
 * OnMaterialClick through ItemClickHandler. The empty-list branch checks isRefreshing before
 * isLoading, while the footer checks isLoading first, so the two branches resolve the same flags
 * in opposite order.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.x5.food.R as CommonRes
import ru.x5.food.R as Res
import app.dispatch6.ProfilePrivateAction
import app.dispatch6.ProfilePrivateState
import app.social.UGCRecipe
import app.ui.text.drawDefaultButton as AppButton
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

// Shown when the list is empty and nothing is loading or failed.
@Composable
private fun EmptyList() {
    Column {
        Spacer(Modifier.height(AppTheme.dimens.spacingXl))
        Box(Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(Res.drawable.img_empty_recipes),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().align(Alignment.Center).size(100.dp)
            )
        }
        Spacer(Modifier.height(AppTheme.dimens.spacingM))
        AppText(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = AppTheme.dimens.spacingL),
            text = stringResource(Res.string.empty_recipes_message),
            style = AppTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textSecondary
        )
        Spacer(Modifier.height(AppTheme.dimens.spacingXl))
    }
}

// Full-size error state with a retry button, shown when the list is empty.
@Composable
private fun ActionCard(onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(AppTheme.dimens.spacingXxl))
        Box(Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(Res.drawable.img_recipes_error),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(100.dp)
            )
        }
        Spacer(Modifier.height(AppTheme.dimens.spacingM))
        AppText(
            modifier = Modifier
                .padding(horizontal = AppTheme.dimens.spacingL)
                .align(Alignment.CenterHorizontally),
            text = stringResource(Res.string.recipes_error_message),
            style = AppTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textSecondary
        )
        Spacer(Modifier.height(AppTheme.dimens.spacingM))
        Box(Modifier.fillMaxWidth()) {
            AppButton(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(CommonRes.string.retry),
                onClick = onClick
            )
        }
        Spacer(Modifier.height(AppTheme.dimens.spacingM))
    }
}

// Full-size loading indicator, shown when the list is empty.
@Composable
private fun ProgressBar() {
    // The 204 dp slot is fixed, so the placeholder keeps its height. The padding is taken from
    // inside that slot, and wrapContentSize centres the 32 dp spinner in the space left over.
    CircularProgressIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .height(204.dp)
            .padding(top = AppTheme.dimens.spacingXxl, bottom = AppTheme.dimens.spacingS)
            .wrapContentSize(Alignment.Center)
            .size(32.dp),
        color = AppTheme.colors.primary
    )
}

// Error footer with a retry button, shown below the loaded items.
@Composable
private fun FooterActionCard(onClick: () -> Unit) {
    // The 12 dp bottom padding comes out of the fixed 70 dp height, which leaves 58 dp for the
    // message and button. The loading footer uses the same size, so switching between the two
    // footers keeps the list length stable.
    Box(Modifier.fillMaxWidth().height(70.dp).padding(bottom = 12.dp)) {
        Column(Modifier.fillMaxWidth().align(Alignment.Center).padding(horizontal = 16.dp)) {
            Box(Modifier.fillMaxWidth()) {
                AppText(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(CommonRes.string.error_loading),
                    style = AppTheme.typography.bodyMedium
                )
            }
            Box(Modifier.fillMaxWidth()) {
                AppButton(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(CommonRes.string.retry),
                    onClick = onClick
                )
            }
        }
    }
}

// Loading footer, shown below the loaded items.
@Composable
private fun FooterProgressBar() {
    Box(Modifier.fillMaxWidth().height(70.dp).padding(bottom = 12.dp)) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center).size(32.dp),
            color = AppTheme.colors.primary
        )
    }
}

/**
 * This is an extension on LazyListScope that adds items, not a composable. It must be called from
 * a lazy list's content block, and it adds either one placeholder item, or the recipe items plus
 * one footer item.
 */
fun LazyListScope.FeedList(
    state: ProfilePrivateState,
    onViewEvent: (ProfilePrivateAction) -> Unit
) {
    // Recipes with UNKNOWN status are dropped here; each kept recipe keeps its index in the
    // unfiltered list, so every index below matches position and total from the page state.
    val list = state.pageStateRecipes.recipes.withIndex().filter { it.value.status != UGCRecipe.Status.UNKNOWN }
    // At most one placeholder is added. The early return keeps the footer out, so the footer never
    // duplicates a spinner or retry button shown here.
    if (list.isEmpty()) {
        if (state.pageStateRecipes.isRefreshing) {
            item { ActionCard(onClick = { onViewEvent(ProfilePrivateAction.LoadNextPage) }) }
        } else if (state.pageStateRecipes.isLoading) {
            item { ProgressBar() }
        } else {
            item { EmptyList() }
        }
        return
    }
    // The lazy position is ignored, and the original index is destructured instead. For example,
    // with recipes [A(UNKNOWN), B, C], the list is [(1,B),(2,C)]: B gets index 1 even though it
    // sits at lazy position 0.
    itemsIndexed(list) { _, (index, recipe) ->
        // Request the next page once the item at the current paging position is composed.
        if (state.pageStateRecipes.position > 0 &&
            index == state.pageStateRecipes.position &&
            index < state.pageStateRecipes.total - 1
        ) {
            // Keying on position means the effect starts when the matching item enters
            // composition. If the item is scrolled away and back while position is unchanged, the
            // effect starts again and sends another LoadNextPage.
            LaunchedEffect(state.pageStateRecipes.position) {
                onViewEvent(ProfilePrivateAction.LoadNextPage)
            }
        }
        RecipeCard(
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
            recipe = recipe,
            onClick = remember(onViewEvent, recipe) { ItemClickHandler(onViewEvent, recipe) }
        )
        // This spacer compares against the unfiltered total, so it only appears if the last recipe
        // in state survived filtering.
        if (index == state.pageStateRecipes.total - 1) {
            Spacer(Modifier.height(64.dp))
        }
    }
    // This footer item is always added. When neither flag is set it emits nothing, and when both
    // are set the spinner wins.
    item {
        if (state.pageStateRecipes.isLoading) {
            FooterProgressBar()
        } else if (state.pageStateRecipes.isRefreshing) {
            FooterActionCard(onClick = { onViewEvent(ProfilePrivateAction.LoadNextPage) })
        }
    }
}
