/*
 * Shows an article's table of contents as a navigation bottom sheet and keeps its selected entry
 * in step with the article's scroll position. The composable takes a shared TableOfContentsState
 * from TableOfContentsStore for the current tab and article, fills in any missing parts, and then
 * starts a scroll-tracking effect and a disposal reporter. Clicking an entry does four things: it
 * selects the entry, animates the article to the header with programmaticScrollState set so that
 * tracking leaves the selection alone, reports the click, and hides the sheet. The isItemClicked
 * flag links the click path to the close report.
 */
package app.article3

import app.analytics2.ScrollTracker
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.navArgument
import bottomsheet.BottomSheetView
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation2.ArgName
import app.navigation2.NavGraph
import app.navigation2.Route
import navigation.TableOfContentsBottomSheetController
import org.koin.compose.koinInject
import app.article.ContentType
import content.contentKey
import app.article3.TableOfContentsList

/**
 * Offset in pixels between the bottom of the screen and the top of the sheet content.
 */
@Composable
private fun calculateSheetOffset(): Int {
    val density = LocalDensity.current
    // Each dp value is rounded separately. For example, at density 2 with a 48px bar inset the
    // result is 48 + 112 + 16 = 176.
    val insets = WindowInsets.navigationBars

    // Navigation bar inset plus a 56dp bar and an 8dp gap
    return insets.getBottom(density) + with(density) { 56.dp.roundToPx() + 8.dp.roundToPx() }
}

/**
 * Registers the article destination together with its navigation arguments.
 */
@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.tableOfContentsBottomSheet() {

    bottomSheet(
        route = Route.TableOfContentsBottomSheet.path,
        arguments = listOf(navArgument(ArgName.ARTICLE_ID.key) {
            addArticleIdArgument()
        }, navArgument(ArgName.TITLE.key) {
            addTitleArgument()
        }, navArgument(ArgName.AUTHOR_ID.key) {
            addAuthorIdArgument()
        }),
        content = ArticleSheet.content
    )
}

/**
 * Only the nav type is set, so these arguments declare no default value here.
 */
private fun NavArgumentBuilder.addArticleIdArgument() {

    type = ArgName.ARTICLE_ID.navType
}

private fun NavArgumentBuilder.addTitleArgument() {

    type = ArgName.TITLE.navType
}

private fun NavArgumentBuilder.addAuthorIdArgument() {

    type = ArgName.AUTHOR_ID.navType
}

/**
 * Reports the sheet being closed without a selected item when it leaves the composition.
 */
@Composable
private fun renderScrollTracking(
    scrollTracker: ScrollTracker,
    isItemClicked: MutableState<Boolean>,
    contentIndex: Int,
    articleId: Int
) {
    // The Unit key creates the handle once per entry into composition, so it keeps the
    // contentIndex and articleId from that first pass.
    DisposableEffect(Unit) {
        createDisposableHandle(isItemClicked, scrollTracker, contentIndex, articleId)
    }
}

private fun DisposableEffectScope.createDisposableHandle(
    isItemClicked: MutableState<Boolean>,
    scrollTracker: ScrollTracker,
    contentIndex: Int,
    articleId: Int
): DisposableEffectResult =
    BottomSheetDisposable(isItemClicked, scrollTracker, contentIndex, articleId)

/**
 * Updates the selected item while the article is scrolled.
 */
@Composable
private fun renderTrackTabs(state: TableOfContentsState) {

    // The effect restarts whenever the scroll state, items, tracker or screen height changes. This
    // lets the tracking that returned early on null values start again once initTabIndexes fills
    // them.
    LaunchedEffect(
        state.scrollState.value, state.items.value, state.headerPositions.value, state.screenHeightPx
    ) {
        // A new ScrollTrackingEffect is built for each launch, and it collects until the keys
        // change or the sheet leaves composition.
        ScrollTrackingEffect(state)(this)
    }
}

@Composable
private fun initTabState(articleId: Int, state: TableOfContentsState) {

    TableOfContentsBottomSheetController.onTab { tab ->
        initTabIndexes(state, articleId, tab)
    }
}

/**
 * Fills the parts of [state] that are not set yet from the store of the given tab.
 */
private fun initTabIndexes(state: TableOfContentsState, articleId: Int, tab: NavGraph) {

    // Each part is fetched only while it is still unset, so recompositions never overwrite values
    // that are already present. Setting one also changes a key of the tracking effect in
    // renderTrackTabs.
    if (state.headerPositions.value == null) {
        state.headerPositions.value = TableOfContentsStore.getHeaderPositions(tab, articleId)
    }

    if (state.scrollState.value == null) {
        state.scrollState.value = TableOfContentsStore.getScrollState(tab, articleId)
    }

    if (state.items.value.isEmpty()) {
        state.items.value = TableOfContentsStore.getItems(tab, articleId)
    }
}

@Composable
private fun renderTocSheet(articleId: Int, title: String, contentIndex: Int) {
    val scrollTracker = koinInject<ScrollTracker>()
    val sheetOffset = calculateSheetOffset()

    val configuration = LocalConfiguration.current
    // The screen height in dp is converted to pixels, for example 800dp at density 2.75 gives
    // 2200f. It sets the visibility range that the collector checks header offsets against.
    val screenHeightPx = with(LocalDensity.current) { configuration.screenHeightDp.dp.toPx() }

    val coroutineScope = rememberCoroutineScope()
    // Holds null until the store supplies the state, and it survives recomposition, so the state
    // is fetched only once per sheet instance.
    val tocState = remember { mutableStateOf<TableOfContentsState?>(null) }

    TableOfContentsBottomSheetController.onTab { tab ->
        initScrollState(tocState, articleId, screenHeightPx, tab)
    }

    // Nothing renders until the state exists; assigning tocState triggers the recomposition that
    // passes this point.
    val state = tocState.value ?: return

    // The same isItemClicked state is shared with handleItemClick, so a click suppresses the close
    // report.
    renderScrollTracking(scrollTracker, state.isItemClicked, contentIndex, articleId)
    initTabState(articleId, state)
    // Keep selection indicator and header offsets in sync while this composable is visible
    renderTrackTabs(state)

    BottomSheetView {
        renderItemsList(title, state, sheetOffset, scrollTracker, contentIndex, articleId, coroutineScope)
    }
}

private fun initScrollState(
    tocState: MutableState<TableOfContentsState?>,
    articleId: Int,
    screenHeightPx: Float,
    tab: NavGraph
) {

    if (tocState.value == null) {
        // The screen height is handed over only when the state is created here, and a later value
        // is not pushed into an existing state by this call.
        tocState.value = TableOfContentsStore.getState(tab, articleId, screenHeightPx)
    }
}

@Composable
private fun renderItemsList(
    title: String,
    state: TableOfContentsState,
    sheetOffset: Int,
    scrollTracker: ScrollTracker,
    contentIndex: Int,
    articleId: Int,
    coroutineScope: CoroutineScope
) {

    TableOfContentsList(
        title,
        state.items.value.toImmutableList(),
        state.selectedIndex.value
    ) { headerId, index ->
        handleHeaderClick(state, sheetOffset, scrollTracker, contentIndex, articleId, coroutineScope, headerId, index)
    }
}

private fun handleHeaderClick(
    state: TableOfContentsState,
    sheetOffset: Int,
    scrollTracker: ScrollTracker,
    contentIndex: Int,
    articleId: Int,
    coroutineScope: CoroutineScope,
    headerId: String,
    index: Int
) {

    handleItemClick(headerId, index, state, sheetOffset, scrollTracker, contentIndex, articleId, coroutineScope)
}

/**
 * Table of contents bottom sheet of an article.
 */
@Composable
fun showTocSheet(articleId: Int, title: String, contentIndex: Int) {

    renderTocSheet(articleId, title, contentIndex)
}

/**
 * Selects the clicked item, scrolls the article to it, reports the click and closes the sheet.
 */
private fun handleItemClick(
    headerId: String,
    index: Int,
    state: TableOfContentsState,
    sheetOffset: Int,
    scrollTracker: ScrollTracker,
    contentIndex: Int,
    articleId: Int,
    coroutineScope: CoroutineScope
) {

    // Both indexes take the clicked position, so the highlight moves at once, before any scroll
    // finishes.
    state.selectedIndex.value = index
    state.clickedIndex.value = index

    // "start" scrolls back to the top of the article
    if (headerId == "start") {
        coroutineScope.launch {
            // While the pair's second value is true, ScrollIndexCollector ignores scroll changes,
            // so the animation cannot move the selection to headers it passes over.
            state.programmaticScrollState.value = headerId to true
            try {
                state.scrollState.value?.animateScrollTo(0)
            } catch (e: Exception) {
                // Scroll failures are ignored
            } finally {
                // Clears the flag in finally, so tracking resumes even when the scroll throws or
                // the coroutine is cancelled.
                state.programmaticScrollState.value = null
            }
        }
    } else {
        // The tracked position is the header's current on-screen offset; a negative value means
        // the header has already been scrolled past.
        val headerPosition = state.headerPositions.value?.getPosition(headerId)

        // For an unknown header nothing scrolls, but the click is still selected, reported and
        // closed below.
        if (headerPosition != null) {
            coroutineScope.launch {
                state.programmaticScrollState.value = headerId to true
                try {
                    val currentScroll = state.scrollState.value?.value ?: 0
                    // Example: a header at offset 900 with scroll 300 and sheetOffset 176 gives a
                    // target of 1024. After scrolling 724px further, the header's offset becomes
                    // 176, which equals sheetOffset.
                    val targetScroll = headerPosition + currentScroll - sheetOffset
                    state.scrollState.value?.animateScrollTo(targetScroll)
                } catch (e: Exception) {
                    // Scroll failures are ignored
                } finally {
                    state.programmaticScrollState.value = null
                }
            }
        }
    }

    // The flag is set before hide, so when the sheet is disposed BottomSheetDisposable finds it
    // true and skips the close report.
    state.isItemClicked.value = true

    // The total is the item count plus one, matching the one-based selection that
    // ScrollTrackingEffect produces, e.g. five headers give 6.
    scrollTracker.sendDuration(
        contentIndex,
        index,
        state.items.value.size + 1,
        contentKey(ContentType.ARTICLE, articleId),
        ContentType.ARTICLE.value
    )
    TableOfContentsBottomSheetController.hide()
}

// The sheet's names for the fields of TableOfContentsState and the calls of TableOfContentsStore.
private val TableOfContentsState.items get() = contentsList

/**
 * These accessors return the same state holders, so writes made through these names land in the
 * fields that ScrollTrackingEffect and ScrollIndexCollector read.
 */
private val TableOfContentsState.headerPositions get() = headerPositionsTracker

private val TableOfContentsState.selectedIndex get() = activeItemIndex

private val TableOfContentsState.clickedIndex get() = lastUserSelectedIndex

/**
 * This is the flag that renderScrollTracking hands to BottomSheetDisposable.
 */
private val TableOfContentsState.isItemClicked get() = isItemSelected

private fun TableOfContentsStore.getState(tab: NavGraph, articleId: Int, screenHeightPx: Float) =
    getOrCreateState(tab, articleId, screenHeightPx)

private fun TableOfContentsStore.getHeaderPositions(tab: NavGraph, articleId: Int) = getOrCreateTracker(tab, articleId)

private fun TableOfContentsStore.getScrollState(tab: NavGraph, articleId: Int) = getOrCreateScrollState(tab, articleId)

private fun TableOfContentsStore.getItems(tab: NavGraph, articleId: Int) = getContents(tab, articleId)
