/*
 * Renders a tag feed screen from a TagFeedState as a scaffold with an app bar, which shows the
 * state's title and a back action, above a body chosen by state. An error wins over loading. Only
 * when neither is set does it pass the state and every item callback on to
 * renderMaterialsScreenContent. Callbacks go straight through, and nothing here holds state of its
 * own.
 */
package app.dispatch5

import android.annotation.SuppressLint
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import app.components.ActionStateBox
import app.food2.AppBar
import loader.LoaderBody
import app.navigation2.NavDispatcher
import tagfeed3.TagFeedState
import ui2.AppTheme

/**
 * Silences the lint warning raised because the content lambda ignores the padding value Scaffold
 * supplies.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun HomeScreenContent(
    state: TagFeedState,
    onMaterialClicked: (Any?) -> Unit,
    onTagClicked: (Any?, Any?, Any?) -> Unit,
    onLoadMorePages: () -> Unit,
    onStart: () -> Unit,
    onBackClicked: () -> Unit,
    onMaterialFilterClick: (Any?) -> Unit,
    onMarketingClick: (Any?, Any?) -> Unit,
    onUnblockClick: (Any?, Any?, Any?) -> Unit,
    onSubscribeClick: (Any?, Any?, Any?) -> Unit,
    onAuthorClick: (Any?, Any?, Any?) -> Unit,
    onVideoCoverClick: (Any?, Any?) -> Unit,

    ) {
    // A null title falls back to an empty string, so the app bar still renders without one.
    Scaffold(backgroundColor = AppTheme.colors.background, topBar = {
        val title = state.title
        AppBar(
            title = title ?: "",
            onBackClick = onBackClicked,
            colorFilter = ColorFilter.tint(AppTheme.colors.icon),
        )
    }, content = {
        // The scaffold padding is not applied to the content.
        when {
            // Checked first, so an error shows even when isLoading is also true; the box's click
            // navigates to main and retry reruns onStart.
            state.error != null -> ActionStateBox(
                title = state.error,
                isCompact = false,
                onClick = NavDispatcher::navigateToMain,
                onRetry = onStart,
            )

            // Reached only when error is null.
            state.isLoading -> LoaderBody()

            else -> renderMaterialsScreenContent(
                state = state,
                onMaterialClicked = onMaterialClicked,
                onTagClicked = onTagClicked,
                onLoadMorePages = onLoadMorePages,
                onMaterialFilterClick = onMaterialFilterClick,
                onMarketingClick = onMarketingClick,
                onUnblockClick = onUnblockClick,
                onSubscribeClick = onSubscribeClick,
                onAuthorClick = onAuthorClick,
                onVideoCoverClick = onVideoCoverClick,
            )
        }
    })
}
