/*
 * Draws a public author profile from ProfilePublicState and sends every tap as a
 * ProfilePublicEvent through a single onEvent callback. The first composables mostly pass their
 * arguments on to the app's top bar, menu dropdown and error box under other names.
 * renderProfileScreen builds one LazyColumn: the header always, then either the blocked notice
 * alone, or the subscribe button, the two tabs and the selected tab's materials. Paging is driven
 * from composition: when the last loaded card is composed, a LaunchedEffect sends
 * ContentTypeSelected for the tab, and the same event serves as retry for the loader and error
 * states.
 */
package app.profile2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import analytics.ClickLocation
import app.analytics.model.AnalyticsMaterialDetails
import app.article.model.Material
import app.article.model.contentTypeName
import app.article.model.toAnalyticsModel
import app.author.UserProfile
import app.error.AppError
import app.materials.ui.MaterialCard
import app.materials4.MaterialTypeFilterRadioButton
import app.profile.single.ProfilePublicEvent
import app.profile.single.ProfilePublicState
import app.screens.Screen
import app.ui.buttons.PrimaryButton
import app.ui.components3.StyledText
import coil3.compose.AsyncImage
import feedback.complaints.MaterialMenuActionsStore
import ui2.AppTheme
import ru.x5.food.R

/*
 * The public profile's body and the names ProfilePublicViewKt/ProfileScreenKt call, written
 * plainly against the real ProfilePublicState/ProfilePublicEvent (the other profile2 files,
 * ComposableScreensKt/ProfileContent/ProfileLazyItems, read other state versions).
 */

/** The app bar with a back button tinted [colorFilter] and [actions]. */
@Composable
internal fun FoodTopAppBar(
    onBackClick: () -> Unit,
    colorFilter: ColorFilter,
    actions: @Composable RowScope.() -> Unit,
) = app.food2.FoodTopAppBar(
    title = "",
    onNavigationClick = onBackClick,
    navigationIconColorFilter = colorFilter,
    actions = actions,
)

/**
 * The "more" menu for the profile's user (block/unblock, complain): entityId is the user the
 * actions aim at; onItemAction gets the block callbacks (user id, loading, blocked).
 */
@Composable
internal fun MaterialMenuActionsDropdownView(
    isMenuOpen: Boolean,
    onMenuDismiss: () -> Unit,
    entityType: AnalyticsMaterialDetails,
    source: ClickLocation,
    store: MaterialMenuActionsStore,
    entityId: Int,
    screen: Screen,
    isBlocked: Boolean,
    onItemAction: (Int, Boolean, Boolean) -> Unit,
) = feedback.complaints.MaterialMenuActionsDropdownView(
    expanded = isMenuOpen,
    onDismiss = onMenuDismiss,
    detail = entityType,
    location = source,
    store = store,
    iconTint = entityId,
    analyticsScreen = screen,
    blockedFlag = isBlocked,
    menuCallback = { id, isLoading, blocked -> onItemAction(id ?: entityId, isLoading, blocked) },
)

/** The error screen: [onNavigate] goes to the main screen, [onRetry] loads again. */
@Composable
internal fun ActionStateBox(
    type: AppError,
    onActionClick: (() -> Unit)?,
    isButtonEnabled: Boolean,
    onNavigate: () -> Unit,
    onRetry: () -> Unit,
) = app.components.ActionStateBox(error = type, onBackClick = onNavigate, onLoginClick = onRetry)

/**
 * The loaded profile: the header (cover, avatar, name, counters, description), then either the
 * blocked notice with the unblock button (RetryClick), or the subscribe button (SubscribeClick),
 * the recipes/articles tabs (TabSelected) and the selected tab's materials.
 */
@Composable
fun renderProfileScreen(state: ProfilePublicState, onEvent: (ProfilePublicEvent) -> Unit) {
    // The header, button, tabs and cards share one lazy list, so the header scrolls away with the
    // materials; the test tag lets UI tests find the list.
    LazyColumn(modifier = Modifier.fillMaxSize().testTag("ProfilePublicList")) {
        item { ProfilePublicHeader(state.userProfile) }
        // A blocked profile gets no subscribe button, tabs or materials, so profilePublicMaterials
        // never runs and no page is requested for it.
        if (state.isBlocked) {
            item { BlockedProfile(onEvent) }
        } else {
            item { SubscribeButton(state.userProfile, onEvent) }
            item { ProfilePublicTabs(state, onEvent) }
            profilePublicMaterials(state, onEvent)
        }
    }
}

/**
 * Joins the non-null, non-blank first and last names with a space and falls back to the nickname,
 * or "" without one: "Anna" and null give "Anna"; two blank names and nickname "chef" give "chef".
 */
private val UserProfile.displayName: String
    get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
        .ifEmpty { nickname.orEmpty() }

@Composable
private fun ProfilePublicHeader(profile: UserProfile) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The 168 dp box holds the 128 dp cover strip; the 80 dp avatar sits at its bottom start,
        // so its top is at 88 dp and half of it (40 dp) overlaps the cover.
        Box(modifier = Modifier.fillMaxWidth().height(168.dp)) {
            Box(modifier = Modifier.fillMaxWidth().height(128.dp).background(AppTheme.colors.backgroundSecondary)) {
                // Without a cover URL the strip stays plain backgroundSecondary.
                profile.coverImgPath?.let { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.matchParentSize(),
                    )
                }
            }
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp)
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(AppTheme.colors.background),
                contentAlignment = Alignment.Center,
            ) {
                // The 76 dp image inside the 80 dp background circle leaves a 2 dp ring; without
                // an avatar URL only the empty circle shows.
                profile.avatarImgPath?.let { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(76.dp).clip(CircleShape),
                    )
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        StyledText(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = profile.displayName,
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
        )
        // The nickname line is skipped when it is blank or equals the display name, so a profile
        // whose name fell back to the nickname does not show it twice.
        profile.nickname?.takeIf { it.isNotBlank() && it != profile.displayName }?.let { nickname ->
            StyledText(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = nickname,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
            )
        }
        Spacer(Modifier.height(16.dp))
        // Followers come first, then subscriptions, each drawn by ProfileCounter as the number
        // above its label.
        Row(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            ProfileCounter(profile.followersCount, stringResource(R.string.profile_my_followers))
            ProfileCounter(profile.subscriptionsCount, stringResource(R.string.following_title))
        }
        // The description and its 12 dp spacer are added only for a non-blank description, so an
        // empty one leaves no gap.
        if (profile.description.isNotBlank()) {
            Spacer(Modifier.height(12.dp))
            StyledText(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = profile.description,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
            )
        }
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
private fun ProfileCounter(count: Int, label: String) {
    Column {
        StyledText(text = count.toString(), style = AppTheme.typography.subtitle, color = AppTheme.colors.textPrimary)
        StyledText(text = label, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
    }
}

@Composable
private fun SubscribeButton(profile: UserProfile, onEvent: (ProfilePublicEvent) -> Unit) {
    // The label follows isFollow, but the click sends the same SubscribeClick either way; only the
    // text shows the current state.
    PrimaryButton(
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().testTag("ProfilePublicSubscribeButton"),
        text = stringResource(if (profile.isFollow) R.string.subscribed else R.string.subscribe),
        onClick = { onEvent(ProfilePublicEvent.SubscribeClick) },
    )
    Spacer(Modifier.height(16.dp))
}

@Composable
private fun BlockedProfile(onEvent: (ProfilePublicEvent) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp)) {
        StyledText(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.author_card_blocked_text),
            style = AppTheme.typography.subtitle,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textPrimary,
        )
        Spacer(Modifier.height(8.dp))
        StyledText(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.blocked_description),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textSecondary,
        )
        Spacer(Modifier.height(20.dp))
        // The unblock button sends RetryClick, the same event the material cards send from their
        // unblock action.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().testTag("ProfileBlockButton"),
            text = stringResource(R.string.unblock_button),
            onClick = { onEvent(ProfilePublicEvent.RetryClick) },
        )
    }
}

/** Tab 0 = recipes, tab 1 = articles (the store's selectedTab), each with its count. */
@Composable
private fun ProfilePublicTabs(state: ProfilePublicState, onEvent: (ProfilePublicEvent) -> Unit) {
    // Tab order sets the indices: index 0 is recipes and index 1 is articles, matching the check
    // selectedTab == 0 in profilePublicMaterials.
    val tabs = listOf(
        stringResource(R.string.recipes_title) to state.recipesCount,
        stringResource(R.string.articles_title) to state.articlesCount,
    )
    Row(modifier = Modifier.fillMaxWidth()) {
        tabs.forEachIndexed { index, (title, count) ->
            val selected = state.selectedTab == index
            // Each tab takes half the width; tapping the tab already selected sends no
            // TabSelected, so it does not reload.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable { if (!selected) onEvent(ProfilePublicEvent.TabSelected(index)) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Title and count are shown together, for example "Recipes (12)"; the selected tab
                // uses the primary text colour.
                StyledText(
                    modifier = Modifier.padding(vertical = 12.dp),
                    text = "$title ($count)",
                    style = AppTheme.typography.subtitle,
                    color = if (selected) AppTheme.colors.textPrimary else AppTheme.colors.textSecondary,
                )
                // A 2 dp underline in the accent colour marks the selected tab, the divider colour
                // marks the other.
                Box(
                    Modifier.fillMaxWidth().height(2.dp)
                        .background(if (selected) AppTheme.colors.accent else AppTheme.colors.divider),
                )
            }
        }
    }
    Spacer(Modifier.height(16.dp))
}

/**
 * The selected tab's materials; the next page is asked for (ContentTypeSelected of the tab's
 * type) once the last loaded one shows and the tab's count says more remain.
 */
private fun LazyListScope.profilePublicMaterials(state: ProfilePublicState, onEvent: (ProfilePublicEvent) -> Unit) {
    // Any selectedTab other than 0 is treated as the articles tab.
    val isRecipes = state.selectedTab == 0
    val page = if (isRecipes) state.pageStateRecipes else state.pageStateArticles
    val total = if (isRecipes) state.recipesCount else state.articlesCount
    val type = if (isRecipes) MaterialTypeFilterRadioButton.RecipesFilter else MaterialTypeFilterRadioButton.ArticlesFilter
    // Loading more and retrying send the same ContentTypeSelected for the tab's filter type.
    val loadMore = { onEvent(ProfilePublicEvent.ContentTypeSelected(type)) }
    val list = page.entities
    // With no loaded materials the order of checks decides the single item: an error wins over
    // loading, and an empty message shows only when the count is zero or a page was already
    // loaded.
    if (list.isEmpty()) {
        when {
            page.isError -> item { MaterialsError(loadMore) }
            page.isLoading -> item { MaterialsLoader() }
            // The tab's count says there are materials but no page of them was loaded (a reload
            // cleared this tab's page): its first page is asked for.
            total > 0 && page.page == 0 -> item {
                // Keyed on the type, this effect requests the first page once per tab while the
                // item stays composed, rather than on each recomposition.
                LaunchedEffect(type) { loadMore() }
                MaterialsLoader()
            }
            else -> item { MaterialsEmpty() }
        }
        // The early return keeps the card items and footer out of an empty list.
        return
    }
    // The request fires only at the last card, while fewer cards are loaded than the tab's count
    // and nothing is loading or failed.
    itemsIndexed(list) { index, material ->
        if (index == list.lastIndex && list.size < total && !page.isLoading && !page.isError) {
            // Keyed on the list size, so it fires once per page: with a count of 25, the effect
            // runs at 10 cards and again at 20, and at 25 the size check stops it.
            LaunchedEffect(list.size) { loadMore() }
        }
        ProfileMaterialCard(material, index, onEvent)
    }
    // The footer shows the loader while a further page loads, the retry block after a failed page,
    // or else a 64 dp spacer at the list's end.
    item {
        when {
            // Here loading is checked before error, the reverse of the empty-list branch.
            page.isLoading -> MaterialsLoader()
            page.isError -> MaterialsError(loadMore)
            else -> Spacer(Modifier.height(64.dp))
        }
    }
}

@Composable
private fun ProfileMaterialCard(material: Material, position: Int, onEvent: (ProfilePublicEvent) -> Unit) {
    // The card's position is passed on in MaterialClicked; the subscribe-author action does
    // nothing, and unblocking sends RetryClick like the blocked notice.
    MaterialCard(
        material = material,
        position = position,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
        showAuthor = false,
        onItemClick = { onEvent(ProfilePublicEvent.MaterialClicked(material.toAnalyticsModel(), position)) },
        onMarketingCardClick = { onEvent(ProfilePublicEvent.MaterialInfoShown(material.id, material.contentTypeName())) },
        onUnblockAuthorClick = { _, _, _ -> onEvent(ProfilePublicEvent.RetryClick) },
        onSubscribeAuthorClick = {},
        onSubscribeClick = { onEvent(ProfilePublicEvent.SubscribeClick) },
        onVideoCoverClick = { id, type -> onEvent(ProfilePublicEvent.ItemShown(id, type)) },
    )
}

@Composable
private fun MaterialsEmpty() {
    // Shown for a tab whose count is zero, or whose pages are loaded yet empty, with no loading or
    // error in progress.
    StyledText(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 40.dp),
        text = stringResource(R.string.profile_public_materials_empty),
        style = AppTheme.typography.body,
        textAlign = TextAlign.Center,
        color = AppTheme.colors.textSecondary,
    )
}

@Composable
private fun MaterialsLoader() {
    // The fixed 120 dp height keeps the list from jumping while the spinner shows and when cards
    // replace it.
    Box(modifier = Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(32.dp), color = AppTheme.colors.accent)
    }
}

@Composable
private fun MaterialsError(onRetry: () -> Unit) {
    // Shown both for an empty tab whose first page failed and in the footer after a failed further
    // page.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StyledText(
            text = stringResource(R.string.error_default),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textSecondary,
        )
        Spacer(Modifier.height(12.dp))
        // onRetry is the tab's loadMore, so retrying sends ContentTypeSelected again for the same
        // tab.
        PrimaryButton(text = stringResource(R.string.retry), onClick = onRetry)
    }
}
