/*
 * Builds the stories list UI. The SDK's View, owned by a remembered StoriesListViewHolder, is
 * embedded through AndroidView, and the holder's loadState flow decides what is drawn over it.
 * While the state is LOADING the list fades out behind a shimmer. On ERROR a retry card appears,
 * and tapping retry starts a new load.
 */
package app.stories.list

import android.view.ViewGroup
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.stories.list.StoriesListViewHolder.LoadState
import app.ui.text.drawDefaultButton as AppButton
import app.ui.shimmer.StoriesListShimmer
import shimmer.ShimmerAnimatedVisibility as progressIndicatorVisibility
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

@Composable
private fun retryContent(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The card is a fixed 84dp high, inset 16dp at the sides and 8dp top and bottom, with 10dp
    // rounded corners.
    Box(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .height(84.dp)
            .background(AppTheme.colors.surfaceSecondary, RoundedCornerShape(10.dp)),
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppText(
                modifier = Modifier.padding(bottom = 4.dp),
                text = stringResource(R.string.stories_load_error),
                style = AppTheme.typography.body,
            )
            AppButton(
                text = stringResource(R.string.stories_retry),
                onClick = onRetry,
            )
        }
    }
}

@Composable
private fun storiesListReloadContent(
    storiesListViewHolder: StoriesListViewHolder,
    modifier: Modifier = Modifier
) {
    // No update block is given, so recomposition never touches the view. Load state reaches it
    // only through the alpha modifier.
    AndroidView(
        factory = {
            // The same view instance is reused, so detach it from a previous parent first
            val view = storiesListViewHolder.getStoriesListView()
            (view.parent as? ViewGroup)?.removeView(view)
            view
        },
        modifier = modifier,
    )
}

@Composable
fun storiesListContent(
    storiesListViewHolder: StoriesListViewHolder,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        val storiesLoadState by storiesListViewHolder.loadState.collectAsState()
        // The alpha is animated, not switched at once. LOADING targets 0, while SUCCESS and ERROR
        // target 1, so on error the list is still visible under the retry card.
        val alpha by animateFloatAsState(targetValue = if (storiesLoadState == LoadState.LOADING) 0f else 1f)
        storiesListReloadContent(storiesListViewHolder, Modifier.alpha(alpha))
        // It is drawn after the list inside the Box, so the shimmer sits on top of it.
        progressIndicator(visible = storiesLoadState == LoadState.LOADING)
        if (storiesLoadState == LoadState.ERROR) {
            // Each retry passes the current time, so every attempt builds a different cache id
            // string in loadStories.
            retryContent(onRetry = { storiesListViewHolder.loadStories(System.currentTimeMillis()) })
        }
    }
}

@Composable
private fun progressIndicator(
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    progressIndicatorVisibility(modifier = modifier, visible = visible) {
        StoriesListShimmer()
    }
}

@Composable
fun rememberStoriesListViewHolder(
    onStoryClick: () -> Unit,
): StoriesListViewHolder {
    val context = LocalContext.current
    // remember has no keys, so the holder built on first composition keeps that context and
    // onStoryClick even if later calls pass a different lambda.
    return remember { StoriesListViewHolder(context, onStoryClick) }
}
