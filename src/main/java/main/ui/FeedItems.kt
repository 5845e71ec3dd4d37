/*
 * Builds the home screen's lazy list content for two feeds: a personal feed and an endless feed.
 * Each builder reads its own page state from MainState. When that page holds no items, the builder
 * adds exactly one placeholder item (an error with retry, a loader, or an empty message) and
 * returns. Otherwise it hands the page to addMaterialItems, wrapping the callbacks so that a
 * material click also sends an analytics event and the author callbacks receive a converted
 * Author. Every placeholder calls onFirstFeedItemReached(false) when it is shown, while the
 * material list reports true through onFirstItemReached.
 */
package main.ui

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import analytics.FeedEvent
import app.article.model.Material
import app.article.model.Author
import author.fromAuthor
import app.ui.text.drawDefaultButton as AppButton
import common.CommonStrings
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import feed.FeedStrings
import app.materials3.RepeatableItem
import feed.addMaterialItems
import home.HomeStrings
import images.AppImages
import locals.LocalComponentActivity
import app.main.MainState
import app.materials4.MaterialType
import app.navigation2.LinkProcessor
import org.koin.compose.koinInject
import app.screens.Screen
import testing.withTestTag
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import visibility.onShown

/**
 * Adds the personal feed items, reading state.myPageState. The retryNeeded flag is checked before
 * anything else: when it is false, only the login block is added, whatever the page state holds.
 * When it is true, the same placeholder sequence used by buildEndlessFeed applies, and then the
 * material items follow.
 */
internal fun LazyListScope.buildFeed(
    state: MainState,
    retryNeeded: Boolean,
    onMaterialClicked: (MaterialType) -> Unit,
    onLoadNextPage: () -> Unit,
    onMarketingClick: (String, Int) -> Unit,
    endlessFeedAnalytics: FeedEvent,
    onUnblockMaterialClick: (Material, Int, String) -> Unit,
    onAuthorClick: (Author, Int, String) -> Unit,
    onSubscribeClick: (Author, Int, String) -> Unit,
    onVideoCoverClick: (Material, Int, String) -> Unit,
    onLoginClick: () -> Unit,
    onFirstFeedItemReached: (Boolean) -> Unit
) {
    // Login prompt instead of the personal feed
    if (!retryNeeded) {
        item {
            LoginAgreementBlock(
                modifier = Modifier.onShown(onShown = { onFirstFeedItemReached(false) }),
                onLoginClick = onLoginClick
            )
        }
        // Returning here keeps any placeholder or material item from being added below the login
        // block.
        return
    }
    val pageState = state.myPageState
    // The checks run in a fixed order, error before loading. An empty page that both has an error
    // and is loading therefore shows the retry view rather than the loader. An empty page with
    // neither flag set falls through to the empty message.
    if (pageState.isEmpty) {
        if (pageState.hasError) {
            item {
                EmptyViewWithRetry(
                    modifier = Modifier.onShown(onShown = { onFirstFeedItemReached(false) }),
                    onRetry = onLoadNextPage
                )
            }
            return
        }
        if (pageState.isLoading) {
            item {
                VideoCoverLoader(modifier = Modifier.onShown(onShown = { onFirstFeedItemReached(false) }))
            }
            return
        }
        item {
            VideoCoverEmptyView(modifier = Modifier.onShown(onShown = { onFirstFeedItemReached(false) }))
        }
        return
    }
    // Only reached when the page has items. state.myPageState is passed again here; it is the same
    // object read into pageState above.
    val currentUserId = state.currentUserId
    // Header is turned off and isPersonal is true. Material clicks go through trackTypeSelected,
    // which always labels the analytics event PERSONAL, whatever state.feedType holds.
    addMaterialItems(
        state = state.myPageState,
        onLoadNextPage = onLoadNextPage,
        onMaterialClick = { type, index -> trackTypeSelected(onMaterialClicked, endlessFeedAnalytics, type, index) },
        onMarketingClick = onMarketingClick,
        onRetryClick = onLoadNextPage,
        onUnblockMaterialClick = onUnblockMaterialClick,
        currentUserId = currentUserId,
        onAuthorClick = { author, index, materialType -> notifyAuthorClick(onAuthorClick, author, index, materialType) },
        onSubscribeClick = { author, index, materialType ->
            notifySubscribeClick(onSubscribeClick, author, index, materialType)
        },
        showHeader = false,
        isPersonal = true,
        onVideoCoverClick = onVideoCoverClick,
        onFirstItemReached = { onFirstFeedItemReached(true) }
    )
}

/**
 * Adds the endless feed items from state.endlessPageState. It has no login gate, and it shows the
 * same three placeholders in the same error, loading, empty order. Unlike buildFeed, it passes
 * repeatableItems and does not pass showHeader, so addMaterialItems decides the header on its own.
 */
internal fun LazyListScope.buildEndlessFeed(
    state: MainState,
    repeatableItems: List<RepeatableItem>,
    onMaterialClicked: (MaterialType) -> Unit,
    onLoadNextPage: () -> Unit,
    onMarketingClick: (String, Int) -> Unit,
    endlessFeedAnalytics: FeedEvent,
    onUnblockMaterialClick: (Material, Int, String) -> Unit,
    onAuthorClick: (Author, Int, String) -> Unit,
    onSubscribeClick: (Author, Int, String) -> Unit,
    onVideoCoverClick: (Material, Int, String) -> Unit,
    onFirstFeedItemReached: (Boolean) -> Unit
) {
    val pageState = state.endlessPageState
    if (pageState.isEmpty) {
        if (pageState.hasError) {
            item {
                EmptyViewWithRetry(
                    modifier = Modifier.onShown(onShown = { onFirstFeedItemReached(false) }),
                    onRetry = onLoadNextPage
                )
            }
            return
        }
        if (pageState.isLoading) {
            item {
                VideoCoverLoader(modifier = Modifier.onShown(onShown = { onFirstFeedItemReached(false) }))
            }
            return
        }
        item {
            VideoCoverEmptyView(modifier = Modifier.onShown(onShown = { onFirstFeedItemReached(false) }))
        }
        return
    }
    val currentUserId = state.currentUserId
    addMaterialItems(
        state = state.endlessPageState,
        onLoadNextPage = onLoadNextPage,
        onMaterialClick = { type, index ->
            trackFeedTypeSelected(onMaterialClicked, endlessFeedAnalytics, state, type, index)
        },
        onMarketingClick = onMarketingClick,
        repeatableItems = repeatableItems,
        onRetryClick = onLoadNextPage,
        onUnblockMaterialClick = onUnblockMaterialClick,
        currentUserId = currentUserId,
        onAuthorClick = { author, index, materialType -> notifyAuthorClick(onAuthorClick, author, index, materialType) },
        onSubscribeClick = { author, index, materialType ->
            notifySubscribeClick(onSubscribeClick, author, index, materialType)
        },
        isPersonal = false,
        onVideoCoverClick = onVideoCoverClick,
        onFirstItemReached = { onFirstFeedItemReached(true) }
    )
}

/**
 * Converts the material's author with fromAuthor before forwarding; index and materialType pass
 * through unchanged.
 */
private fun notifyAuthorClick(
    onAuthorClick: (Author, Int, String) -> Unit,
    author: Material.Author,
    index: Int,
    materialType: String
) {
    onAuthorClick(fromAuthor(author), index, materialType)
}

/**
 * Same conversion as notifyAuthorClick, applied to the subscribe callback.
 */
private fun notifySubscribeClick(
    onSubscribeClick: (Author, Int, String) -> Unit,
    author: Material.Author,
    index: Int,
    materialType: String
) {
    onSubscribeClick(fromAuthor(author), index, materialType)
}

/**
 * Runs the caller's click callback first, then records a MaterialClick event. The event carries
 * the HOME view name, the type's queryPrefix and the list index as its position, with the feed
 * type fixed at PERSONAL.
 */
private fun trackTypeSelected(
    onMaterialClicked: (MaterialType) -> Unit,
    endlessFeedAnalytics: FeedEvent,
    type: MaterialType,
    index: Int
) {
    onMaterialClicked.invoke(type)
    val screenConfig = Screen.HOME
    endlessFeedAnalytics.track(
        FeedEvent.ScreenEvent.MaterialClick(
            view = screenConfig.viewName,
            materialType = type.queryPrefix,
            position = index,
            feedType = FeedEvent.FeedType.PERSONAL
        )
    )
}

private fun trackFeedTypeSelected(
    onMaterialClicked: (MaterialType) -> Unit,
    endlessFeedAnalytics: FeedEvent,
    state: MainState,
    type: MaterialType,
    index: Int
) {
    onMaterialClicked.invoke(type)
    val view = Screen.HOME.viewName
    val materialType = type.queryPrefix
    // The when is used as an expression without an else branch, so every FeedType value needs a
    // mapping here. For example, NEW is reported as ENDLESS and MY as PERSONAL.
    val feedType = when (state.feedType) {
        MainState.FeedType.NEW -> FeedEvent.FeedType.ENDLESS
        MainState.FeedType.MY -> FeedEvent.FeedType.PERSONAL
    }
    endlessFeedAnalytics.track(
        FeedEvent.ScreenEvent.MaterialClick(
            view = view,
            materialType = materialType,
            position = index,
            feedType = feedType
        )
    )
}

/**
 * Empty-page placeholder: a 100dp empty-state image, a title and a description, all centered, with
 * 32dp of bottom padding. Its root test tag is also used by EmptyViewWithRetry and
 * LoginAgreementBlock, so tests tell these views apart by their child tags.
 */
@Composable
private fun VideoCoverEmptyView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(bottom = 32.dp)
            .fillMaxWidth()
            .withTestTag("VideoCoverEmptyView"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(AppTheme.dimens.spaceLarge))
        Box(Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(AppImages.emptyState),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(100.dp)
                    .withTestTag("VideoCoverEmptyViewImage")
            )
        }
        Spacer(Modifier.height(AppTheme.dimens.spaceMedium))
        AppText(
            text = stringResource(HomeStrings.emptyTitle),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .align(Alignment.CenterHorizontally),
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.secondaryText
        )
        AppText(
            text = stringResource(HomeStrings.emptyDescription),
            modifier = Modifier
                .padding(horizontal = AppTheme.dimens.paddingHorizontal)
                .align(Alignment.CenterHorizontally),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.secondaryText
        )
    }
}

/**
 * Error placeholder: an error image, the error text in the primary color, and a retry button. Both
 * feed builders pass onLoadNextPage as onRetry, so a tap re-requests the page whose load failed.
 */
@Composable
private fun EmptyViewWithRetry(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .withTestTag("VideoCoverEmptyView"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(AppTheme.dimens.spaceLarge))
        Box(Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(AppImages.errorState),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(100.dp)
                    .withTestTag("VideoCoverEmptyViewImage")
            )
        }
        Spacer(Modifier.height(AppTheme.dimens.spaceMedium))
        AppText(
            text = stringResource(HomeStrings.errorText),
            modifier = Modifier
                .padding(horizontal = AppTheme.dimens.paddingHorizontal)
                .align(Alignment.CenterHorizontally)
                .withTestTag("VideoCoverEmptyViewText"),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.primaryText
        )
        Spacer(Modifier.height(AppTheme.dimens.spaceMedium))
        Box(Modifier.fillMaxWidth()) {
            AppButton(
                modifier = Modifier
                    .align(Alignment.Center)
                    .withTestTag("VideoCoverEmptyViewRetryButton"),
                text = stringResource(FeedStrings.retry),
                onClick = onRetry
            )
        }
        Spacer(Modifier.height(AppTheme.dimens.spaceMedium))
    }
}

@Composable
private fun VideoCoverLoader(modifier: Modifier = Modifier) {
    // A fixed 228dp height keeps the loading item the same size whatever the screen content, with
    // a 24dp accent-colored spinner at its center.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(228.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(24.dp)
                .withTestTag("VideoCoverEmptyViewLoader"),
            color = AppTheme.colors.accent
        )
    }
}

/**
 * Shown in place of the personal feed when buildFeed gets retryNeeded as false. It stacks the
 * empty-state image, a tappable login line and a dimmed agreement line. The login tap calls
 * onLoginClick; the agreement tap opens the terms page through LinkProcessor.
 */
@Composable
private fun LoginAgreementBlock(modifier: Modifier = Modifier, onLoginClick: () -> Unit) {
    Column(
        modifier = modifier
            .padding(bottom = 32.dp)
            .fillMaxWidth()
            .withTestTag("VideoCoverEmptyView"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(AppTheme.dimens.spaceLarge))
        Box(Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(AppImages.emptyState),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(100.dp)
            )
        }
        Spacer(Modifier.height(AppTheme.dimens.spaceMedium))
        // Clickable login link followed by plain text
        val loginText = buildAnnotatedString {
            // The link is tagged "login" with no extra link styles, and its listener calls
            // onLoginClick. The accent title style is applied by the withStyle block inside the
            // link.
            pushLink(LinkAnnotation.Clickable("login", null, LinkInteractionListener { onLoginClick() }))
            withStyle(AppTheme.typography.title.toSpanStyle().copy(color = AppTheme.colors.accent)) {
                append(stringResource(HomeStrings.loginLink))
            }
            // Closes the link here so the description appended after it is not clickable.
            pop()
            append(stringResource(HomeStrings.loginDescription))
        }
        // The processor, the activity and the strings are read here during composition because the
        // link listener runs later, outside composition, where koinInject, composition locals and
        // stringResource cannot be called.
        val linkProcessor: LinkProcessor = koinInject()
        val activity = LocalComponentActivity.current
        val agreementTitle = stringResource(CommonStrings.agreementTitle)
        val agreementPrefix = stringResource(HomeStrings.agreementPrefix)
        val agreementLink = stringResource(HomeStrings.agreementLink)
        // Plain text followed by a link that opens the terms of use
        val agreementText = buildAnnotatedString {
            append(agreementPrefix)
            pushLink(
                LinkAnnotation.Clickable(
                    "agreement",
                    null,
                    LinkInteractionListener {
                        // Opens a fixed terms URI in the current activity, using the agreement
                        // title read above.
                        linkProcessor.open(
                            activity,
                            Uri.parse("https://cooking.example/about/tos"),
                            title = agreementTitle
                        )
                    }
                )
            )
            // Only the agreement link text is underlined in caption style; the prefix keeps the
            // caption style the AppText below applies.
            withStyle(AppTheme.typography.caption.toSpanStyle().copy(textDecoration = TextDecoration.Underline)) {
                append(agreementLink)
            }
            pop()
        }
        AppText(
            text = loginText,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center
        )
        // The agreement line is inset 56dp on each side and drawn at 70% opacity, so it reads as
        // secondary to the login line above.
        AppText(
            text = agreementText,
            modifier = Modifier
                .padding(start = 56.dp, top = 16.dp, end = 56.dp)
                .fillMaxWidth()
                .alpha(0.7f),
            style = AppTheme.typography.caption,
            textAlign = TextAlign.Center
        )
    }
}
