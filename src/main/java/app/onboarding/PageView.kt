/*
 * Renders one full-screen onboarding page from an OnBoardingPageConfig. A skip button can sit in
 * the top-right corner over a column holding a cropped image, a title, an optional subtitle, an
 * optional bulleted list and a button area at the bottom. The caller owns the page state and
 * passes visibility plus click callbacks in; the private textItemEntry draws each bullet row of
 * the list. All text is read from resource IDs in the config through stringResource.
 */
package app.onboarding

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.buttons.Button as button
import app.ui.components3.StyledText as styledText
import app.ui.text.drawIconButton
import app.ui.text.drawLabel
import ui2.AppTheme

@Composable
fun PageView(
    pageVo: OnBoardingPageConfig,
    visible: Boolean,
    onSkipClick: () -> Unit,
    onShow: () -> Unit,
    onMainButtonClick: () -> Unit,
    onAdditionalButtonClick: (() -> Unit)?,
) {
    // Keyed on visible, so the effect restarts only when visibility changes. onShow runs on first
    // composition if visible is true and each time it flips from false to true, but not when it
    // turns false.
    LaunchedEffect(visible) {
        if (visible) {
            onShow()
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
    ) {
        // Both children of the outer Box are stacked, so the skip button, aligned TopEnd, is drawn
        // over the content box rather than pushing it down.
        if (pageVo.showSkip) {
            button(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 12.dp, end = 12.dp)
                    .testTag("OnboardingSkipBtn"),
                text = stringResource(R.string.onboarding_skip),
                onClick = onSkipClick,
            )
        }
        // The 72dp top padding keeps the content clear of the skip button, which sits 12dp from
        // the top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 72.dp)
                .padding(horizontal = 16.dp),
        ) {
            Column {
                // fillMaxHeight(0.4f) takes 40% of the height the Column is offered, and Crop
                // fills those bounds and cuts off what overflows. A null contentDescription leaves
                // the image out of accessibility announcements.
                Image(
                    painter = painterResource(pageVo.imageResId),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.4f)
                        .padding(horizontal = 16.dp)
                        .testTag("OnboardingImage"),
                    contentScale = ContentScale.Crop,
                )

                styledText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .testTag("OnboardingTitle"),
                    text = stringResource(pageVo.titleResId),
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Center,
                )
                // Drawn only when subtitleResId is non-null. weight(1f) gives it a share of the
                // column's leftover height, and text that does not fit there ends in an ellipsis.
                pageVo.subtitleResId?.let {
                    styledText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(vertical = 16.dp)
                            .testTag("OnboardingText"),
                        text = stringResource(it),
                        style = AppTheme.typography.body,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // With both a subtitle and items present, each has weight 1f, so the two split the
                // remaining height evenly. With an empty list, neither the spacer nor the list is
                // emitted.
                if (pageVo.textItems.isNotEmpty()) {
                    Spacer(modifier = Modifier.size(12.dp))
                    Column(
                        modifier = Modifier
                            .weight(1f),
                    ) {
                        pageVo.textItems.forEach { textResId ->
                            textItemEntry(textResId)
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .padding(bottom = 32.dp)
                        .padding(horizontal = 16.dp),
                ) {
                    // The extra button needs both a label resource and a callback. If either is
                    // null, it is left out and only the main button shows.
                    if (pageVo.additionalButtonResId != null && onAdditionalButtonClick != null) {
                        drawIconButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 12.dp)
                                .testTag("OnboardingAdditionalBtn"),
                            text = stringResource(pageVo.additionalButtonResId),
                            onClick = onAdditionalButtonClick,
                        )
                    }
                    // The main button is always drawn, and its label comes from mainButtonResId.
                    drawLabel(
                        text = stringResource(pageVo.mainButtonResId),
                        onClick = onMainButtonClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("OnboardingMainBtn"),
                    )
                }
            }
        }
    }
}

@Composable
private fun textItemEntry(
    @StringRes textResId: Int,
) {
    // The marker is 20dp wide. Clip and background are applied after the 6dp padding, so the
    // visible dot is an 8dp circle (20 − 2×6).
    Row(
        verticalAlignment = Alignment.Top,
    ) {
        // Bullet marker
        Spacer(
            modifier = Modifier
                .size(20.dp)
                .padding(6.dp)
                .clip(AppTheme.shapes.circle)
                .background(AppTheme.colors.accent),
        )
        // weight(1f) gives the text the row width left after the 20dp marker. It shares the
        // OnboardingText tag with the subtitle, so tests can find several nodes under that tag.
        styledText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp)
                .weight(1f)
                .testTag("OnboardingText"),
            text = stringResource(textResId),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
        )
    }
    // This spacer is a sibling of the Row in the caller's Column, so a 12dp gap follows every
    // item, including the last.
    Spacer(modifier = Modifier.size(12.dp))
}
