/*
 * Renders the private profile's loaded state as one pull-to-refreshable list and turns taps into
 * ProfilePrivateAction values sent to onEvent. ProfilePrivateViewContent builds a LazyColumn. Its
 * first item is the header: cover, avatar, names, counters and the create button. The items after
 * it come from profilePrivateRecipes, which reads pageStateRecipes and picks a placeholder, or the
 * recipe cards plus a paging footer. Nothing is stored here: every branch is recomputed from
 * ProfilePrivateState, and paging moves on only when OnLoadNextPage goes back through onEvent.
 * AppTheme resolves to the same-package typealias.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dispatch6.ProfilePrivateAction
import app.dispatch6.ProfilePrivateState
import app.social.CurrentUser
import app.social.UGCRecipe
import app.ui.button2.ButtonIcon
import app.ui.buttons.PrimaryButton
import app.ui.components3.StyledText
import app.ui.loader.RefreshIndicator
import app.ui.pullrefresh.pullRefresh
import app.ui.pullrefresh.rememberPullRefreshState
import coil3.compose.AsyncImage
import icons.AppIcons
import ru.x5.food.R as AppR

/*
 * The private profile's loaded content, written plainly from the real state
 * (app.dispatch6.ProfilePrivateState) and events (ProfilePrivateAction). The compiled-form
 * StateScreen of ScreenContent.kt (another state version: profile()/summary()/details()/products)
 * and FeedScreen.kt's FeedList (compose-resources strings, another PageState) stay pending.
 */

/**
 * Pull-to-refresh (Restart(refreshing = true)) over one list: the profile header, the counters,
 * "my recipes" with the create button (OnCreateRecipeButtonClicked), then the user's recipes.
 */
@Composable
fun ProfilePrivateViewContent(
    state: ProfilePrivateState,
    onEvent: (ProfilePrivateAction) -> Unit,
) {
    // refreshing comes from the store, so the indicator keeps spinning until the state clears it,
    // not when the drag ends; a pull sends Restart(true).
    val refreshState = rememberPullRefreshState(
        refreshing = state.refreshing,
        onRefresh = { onEvent(ProfilePrivateAction.Restart(true)) },
    )
    // pullRefresh is on the enclosing Box, so a drag anywhere over the list drives refreshState.
    Box(modifier = Modifier.fillMaxSize().pullRefresh(refreshState)) {
        LazyColumn(modifier = Modifier.fillMaxSize().testTag("ProfilePrivateList")) {
            // The header is a list item rather than a fixed part of the screen, so it scrolls away
            // with the recipes.
            item { ProfilePrivateHeader(state, onEvent) }
            profilePrivateRecipes(state, onEvent)
        }
        // Declared after the LazyColumn, so it draws above the list, pinned at the top centre.
        RefreshIndicator(state.refreshing, refreshState, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * Joins the non-blank first and last names with a space, and falls back to the nickname when none
 * is left. For example, "Anna" and null give "Anna"; null and " " with nickname "chef" give
 * "chef"; with no nickname either, the result is "".
 */
private val CurrentUser.displayName: String
    get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
        .ifEmpty { nickname.orEmpty() }

@Composable
private fun ProfilePrivateHeader(state: ProfilePrivateState, onEvent: (ProfilePrivateAction) -> Unit) {
    val profile = state.userProfile
    Column(modifier = Modifier.fillMaxWidth()) {
        // Cover with the avatar over its lower edge; a tap on the avatar changes the picture.
        Box(modifier = Modifier.fillMaxWidth().height(168.dp)) {
            // The cover is 128dp high inside a 168dp box, so the 80dp avatar aligned to the bottom
            // overlaps the cover's lower 40dp, which is half of the avatar.
            Box(
                modifier = Modifier.fillMaxWidth().height(128.dp).background(AppTheme.colors.backgroundSecondary),
            ) {
                // Without a cover path, only the backgroundSecondary fill shows.
                profile?.cover?.imagePath?.let { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.matchParentSize(),
                    )
                }
            }
            // clip comes before background and clickable, so both the fill and the touch area are
            // limited to the circle.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp)
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(AppTheme.colors.background)
                    .clickable { onEvent(ProfilePrivateAction.OnAvatarClick) }
                    .testTag("ProfilePrivateAvatar"),
                contentAlignment = Alignment.Center,
            ) {
                val avatar = profile?.avatar?.imagePath
                if (avatar != null) {
                    // A 76dp photo inside the 80dp circle leaves a 2dp ring of the background
                    // colour around it.
                    AsyncImage(
                        model = avatar,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(76.dp).clip(CircleShape),
                    )
                } else {
                    // With no avatar path, the 40dp placeholder icon is centred in the circle.
                    androidx.compose.foundation.Image(
                        painter = androidx.compose.ui.res.painterResource(AppIcons.avatarIcon),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                    )
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        // While profile is null, the name, nickname and description are skipped; the counters and
        // the create button below still show.
        if (profile != null) {
            StyledText(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = profile.displayName,
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
            )
            // Shown only when it adds something. If both names are blank, displayName already is
            // the nickname, so it is not repeated.
            profile.nickname?.takeIf { it.isNotBlank() && it != profile.displayName }?.let { nickname ->
                StyledText(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = nickname,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary,
                )
            }
            // The 8dp spacer is inside the check, so a blank description leaves no gap.
            if (profile.description.isNotBlank()) {
                Spacer(Modifier.height(8.dp))
                StyledText(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = profile.description,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textPrimary,
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Counts come from the state, not from the profile, so they render even while profile
            // is null.
            ProfileCounter(state.followersCount, stringResource(AppR.string.profile_my_followers))
            ProfileCounter(state.subscriptionsCount, stringResource(AppR.string.following_title))
        }
        Spacer(Modifier.height(24.dp))
        StyledText(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(AppR.string.services_my_recipes),
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
        )
        Spacer(Modifier.height(16.dp))
        // Sends OnCreateRecipeButtonClicked; the button stretches to the width minus the 16dp side
        // padding.
        PrimaryButton(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().testTag("ProfilePrivateCreateRecipe"),
            text = stringResource(AppR.string.ugc_recipe_screen_title),
            icon = ButtonIcon(AppIcons.add, ButtonIcon.Position.LEFT),
            onClick = { onEvent(ProfilePrivateAction.OnCreateRecipeButtonClicked) },
        )
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
private fun ProfileCounter(count: Int, label: String) {
    Column {
        StyledText(text = count.toString(), style = AppTheme.typography.subtitle, color = AppTheme.colors.textPrimary)
        StyledText(text = label, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
    }
}

/**
 * The user's recipes (as FeedScreen.kt's FeedList, against the real PageState): recipes of an
 * unknown status are left out; an empty list shows the error with retry, the loader or the empty
 * text; the next page is asked for once the last loaded recipe shows and more remain; a footer
 * shows the next page loading or failing (retry = OnLoadNextPage).
 */
private fun LazyListScope.profilePrivateRecipes(
    state: ProfilePrivateState,
    onEvent: (ProfilePrivateAction) -> Unit,
) {
    val page = state.pageStateRecipes
    // Recipes with status UNKNOWN are dropped first, so the emptiness check and the last-card
    // trigger below work on the filtered list.
    val list = page.entities.filter { it.status != UGCRecipe.RecipeStatus.UNKNOWN }
    // When nothing is left to show, an error wins over loading. The branch returns early, so no
    // footer item is added.
    if (list.isEmpty()) {
        when {
            // Retry here sends the same OnLoadNextPage that the paging trigger uses.
            page.isError -> item { RecipesError(fullSize = true) { onEvent(ProfilePrivateAction.OnLoadNextPage) } }
            page.isLoading -> item { RecipesLoader(fullSize = true) }
            else -> item { RecipesEmpty() }
        }
        return
    }
    itemsIndexed(list) { index, recipe ->
        if (index == list.lastIndex && page.entities.size < page.totalCount && !page.isLoading && !page.isError) {
            // Keyed on the loaded count, so recomposing the same last card does not resend the
            // request. Once a page arrives, a new card becomes last and its effect has a new key.
            LaunchedEffect(page.entities.size) { onEvent(ProfilePrivateAction.OnLoadNextPage) }
        }
        // The 24dp bottom padding separates the cards; ItemClickHandler builds this recipe's
        // click.
        RecipeCard(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            recipe = recipe,
            onClick = ItemClickHandler(onEvent, recipe),
        )
    }
    // A footer follows the cards: a small loader while the next page loads, an error with retry if
    // it failed, and otherwise a 64dp spacer at the end.
    item {
        when {
            page.isLoading -> RecipesLoader(fullSize = false)
            page.isError -> RecipesError(fullSize = false) { onEvent(ProfilePrivateAction.OnLoadNextPage) }
            else -> Spacer(Modifier.height(64.dp))
        }
    }
}

@Composable
private fun RecipesEmpty() {
    StyledText(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 40.dp),
        text = stringResource(AppR.string.profile_private_recipes_empty),
        style = AppTheme.typography.body,
        textAlign = TextAlign.Center,
        color = AppTheme.colors.textSecondary,
    )
}

@Composable
private fun RecipesLoader(fullSize: Boolean) {
    // fullSize picks 204dp when the loader replaces the list, or 70dp as the footer; the 12dp
    // bottom padding falls inside that height.
    Box(
        modifier = Modifier.fillMaxWidth().height(if (fullSize) 204.dp else 70.dp).padding(bottom = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(modifier = Modifier.wrapContentSize().size(32.dp), color = AppTheme.colors.primary)
    }
}

@Composable
private fun RecipesError(fullSize: Boolean, onRetry: () -> Unit) {
    // The same split applies: 40dp vertical padding when the error replaces the list, 12dp as the
    // footer.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = if (fullSize) 40.dp else 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StyledText(
            text = stringResource(AppR.string.error_default),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textSecondary,
        )
        Spacer(Modifier.height(12.dp))
        // Both call sites pass OnLoadNextPage as onRetry.
        PrimaryButton(text = stringResource(AppR.string.retry), onClick = onRetry)
    }
}
