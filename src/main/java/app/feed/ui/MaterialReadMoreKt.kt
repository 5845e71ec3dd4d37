/*
 * Shows a titled section whose body depends on the ReadMoreState: an error message with a retry
 * button, an empty-state message with an action button, or the materials list. Every request made
 * from this section, whether retry, empty action or a per-item load, reaches the caller through
 * the single onRetry callback as a ReadMoreMaterial value. Author, subscribe and video-cover
 * clicks are passed straight through to the list unchanged.
 */
package app.feed.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.ui.R as CoreUiR
import app.feed.R
import app.readmore.ReadMoreMaterial
import app.readmore.ReadMoreState
import app.ui.components3.StyledText
import testing.withTestTag
import ui2.AppTheme

/**
 * The title always renders; only the block below it changes with the state.
 */
@Composable
fun MaterialReadMore(
    modifier: Modifier = Modifier,
    title: String,
    emptyMaterialsTextButton: String,
    state: ReadMoreState,
    onRetry: (ReadMoreMaterial) -> Unit = {},
    emptyMaterialsText: String = stringResource(R.string.material_read_more_empty),
    currentVideoId: Int?,
    onAuthorClick: (authorId: String, linkUrl: String, isSelfPage: Boolean) -> Unit,
    onSubscribeClick: (authorId: String, isSubscribed: Boolean, position: Int?) -> Unit,
    onVideoCoverClick: (videoId: Int, isVideoInFavorites: Boolean) -> Unit,
) {
    Column(modifier = modifier.withTestTag("MaterialReadMore")) {
        StyledText(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp).withTestTag("MaterialReadMoreTitle"),
            text = title,
            style = AppTheme.typography.title,
        )
        // The error case is checked first, so an error hides the list even when materials were
        // already loaded.
        if (state.isError) {
            ReadMoreMessageBlock(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = stringResource(R.string.material_read_more_error),
                buttonText = stringResource(CoreUiR.string.retry),
                onClick = { onRetry(ReadMoreMaterial.Retry) },
            )
        } else if (state.materials.isEmpty() && !state.isLoading) {
            // This branch runs only when the list is empty and nothing is loading; an empty list
            // that is still loading falls through to the list branch.
            ReadMoreMessageBlock(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .withTestTag("MaterialReadMoreEmptyBlock"),
                buttonModifier = Modifier.withTestTag("MaterialReadMoreEmptyActionBtn"),
                text = emptyMaterialsText,
                buttonText = emptyMaterialsTextButton,
                onClick = { onRetry(ReadMoreMaterial.EmptyAction) },
            )
        } else {
            // The three positional lambdas wrap each list callback's arguments into a
            // TypeModelMaterial, PlaceholderMaterial or ContentMaterial and forward it to onRetry,
            // so the list needs no knowledge of ReadMoreMaterial.
            MaterialReadMoreList(
                Modifier.padding(top = 24.dp),
                state,
                { typeModel, position, videoId ->
                    onRetry(ReadMoreMaterial.TypeModelMaterial(typeModel, position, videoId))
                },
                { position, type ->
                    onRetry(ReadMoreMaterial.PlaceholderMaterial(position, type))
                },
                { position, materialId, materialType ->
                    onRetry(ReadMoreMaterial.ContentMaterial(position, materialId, materialType))
                },
                currentVideoId,
                onAuthorClick,
                onSubscribeClick,
                onVideoCoverClick,
            )
        }
    }
}
