/*
 * Shows one of three states for a page of other videos: a centred spinner while loading, an image
 * with an error message and a retry button on error, and otherwise an image with an empty-list
 * message. OtherVideosSection is the only public entry point. It reads the isLoading and isError
 * flags of the page state and passes the caller's retry callback down to the error view. The
 * private views keep no state and only lay out images, text and spacing from AppTheme.
 */
package app.videocover

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.article.model.Material
import app.network4.PageState
import app.ui.text.drawDefaultButton as AppButton
import images.AppImages
import androidx.compose.ui.platform.testTag
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

@Composable
private fun VideoCoverEmptyView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(bottom = 32.dp)
            .fillMaxWidth()
            .testTag("VideoCoverEmptyView")
    ) {
        Spacer(modifier = Modifier.height(AppTheme.spacing.large))
        // The Box fills the width, so align(Alignment.Center) centres the 100dp image horizontally
        // in the column.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(
                painter = painterResource(id = AppImages.noVideos),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(100.dp)
                    .testTag("VideoCoverEmptyViewImage")
            )
        }
        Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
        // The horizontal padding keeps centred, wrapped text off the column edges.
        AppText(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.small)
                .align(Alignment.CenterHorizontally)
                .testTag("VideoCoverEmptyViewText"),
            text = stringResource(id = R.string.emptyVideoText),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textSecondary
        )
    }

}

/**
 * Unlike the empty view, the modifier has no default here, so every caller must pass one.
 */
@Composable
private fun VideoCoverRetryView(modifier: Modifier, onLoadClick: () -> Unit) {
    // The column, image and text tags are the same as in the empty view, so a test matching them
    // finds either state; only the retry button tag is unique to this view.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("VideoCoverEmptyView")
    ) {
        Spacer(modifier = Modifier.height(AppTheme.spacing.large))
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(
                painter = painterResource(id = AppImages.videosError),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(100.dp)
                    .testTag("VideoCoverEmptyViewImage")
            )
        }
        Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
        AppText(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.small)
                .align(Alignment.CenterHorizontally)
                .testTag("VideoCoverEmptyViewText"),
            text = stringResource(id = R.string.videosErrorText),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textSecondary
        )
        Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The click runs onLoadClick directly and changes nothing here; the view changes only
            // once the caller updates the page state it passes to OtherVideosSection.
            AppButton(
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag("VideoCoverEmptyViewRetryButton"),
                text = stringResource(id = R.string.retryText),
                onClick = onLoadClick
            )
        }
        Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
    }

}

/**
 * The outer Box keeps a height of 228dp around the 24dp spinner, which contentAlignment centres
 * both ways.
 */
@Composable
private fun VideoCoverLoader() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(228.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp).testTag("VideoCoverEmptyViewLoader"),
            color = AppTheme.colors.accent
        )

    }
}

@Composable
fun OtherVideosSection(
    otherVideos: PageState<Material>,
    onLoadClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The branches are checked in order, so a state with both isLoading and isError set shows the
    // spinner, not the retry view.
    when {
        otherVideos.isLoading -> {
            VideoCoverLoader()
        }
        otherVideos.isError -> {
            VideoCoverRetryView(modifier, onLoadClick)
        }
        else -> {
            // Every state that is neither loading nor error reaches this branch, whatever the page
            // holds.
            VideoCoverEmptyView()
        }
    }
}
