/*
 * Renders the comments block in Compose, choosing between nothing, a disabled notice, a loading
 * state and the loaded list with a terms-of-service link. Before anything else it checks the
 * enabled flag and a config switch from the injected ConfigRepository, and either can end
 * rendering early. While loading, an empty list shows a shimmer skeleton and a non-empty one shows
 * CommentsList. Otherwise it shows CommentsTopContainer followed by clickable terms text, and
 * tapping the link opens the terms page through LinkProcessor. The callbacks are passed down to
 * these children, and onFirst serves as both the skeleton click and the dislike action.
 */
package app.comments3

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.comments.resources.CommentsStrings
import app.config.ConfigRepository
import app.immutable.list.ProductList
import app.navigation2.LinkProcessor
import app.resources.Strings
import app.screens.Screen
import androidx.compose.ui.res.stringResource
import ui2.AppTheme
import org.koin.compose.koinInject

@Composable
fun CommentsScreenContent(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    comments: ProductList,
    onFirst: () -> Unit = {},
    onSecond: () -> Unit = {},
    onThird: () -> Unit = {},
    onFourth: (String) -> Unit = {},
    onFifth: (Int) -> Unit = {},
    enabled: Boolean = false,
    onSixth: (Int) -> Unit = {},
    onSeventh: ((Int, Int) -> Unit)? = null,
    analyticsScreen: Screen
) {
    // When enabled is true the function returns before composing anything, so the block stays
    // empty; the default of false renders normally.
    if (enabled) {
        return
    }

    val configRepository = koinInject<ConfigRepository>()
    // If comments are switched off in config, only the disabled notice is shown, without the
    // Column, its size animation or the bottom spacer.
    if (!configRepository.value.isCommentsEnabled) {
        EventSource(
            modifier = Modifier.testTag("MaterialComments").padding(top = 16.dp, bottom = 32.dp),
            text = stringResource(CommentsStrings.commentsDisabled)
        )
        return
    }

    Column(
        modifier = modifier.testTag("MaterialComments").animateContentSize()
    ) {
        if (isLoading) {
            // Loading with no items yet shows the skeleton. Loading with items already present
            // keeps showing them in CommentsList, with enabled forced to true.
            if (comments.isEmpty()) {
                CommentTabsShimmerSkeleton(onClick = onFirst)
            } else {
                CommentsList(
                    comments = comments,
                    onLike = onThird,
                    onDislike = onFirst,
                    onCommentClick = onFourth,
                    onProductClick = onFifth,
                    onReplyClick = onSixth,
                    enabled = true,
                    analyticsScreen = analyticsScreen,
                    onAddCommentClick = onSeventh
                )
            }
        } else {
            Column {
                CommentsTopContainer(
                    comments = comments,
                    onLike = onThird,
                    onDislike = onFirst,
                    onReplyClick = onSixth,
                    analyticsScreen = analyticsScreen
                )

                val termsText = buildAnnotatedString {
                    withStyle(
                        AppTheme.typography.caption.toSpanStyle().copy(color = AppTheme.colors.secondaryText)
                    ) {
                        append(stringResource(Strings.termsAgreement))
                        append(" ")
                    }
                    // Left open so that it covers the link text up to the end.
                    pushStringAnnotation(tag = "tag", annotation = "agreement")
                    withStyle(
                        AppTheme.typography.caption.toSpanStyle().copy(color = AppTheme.colors.linkText)
                    ) {
                        append(stringResource(Strings.termsOfService))
                    }
                }

                val linkProcessor = koinInject<LinkProcessor>()
                // The cast requires the composition to be hosted in a ComponentActivity; any other
                // context throws ClassCastException here.
                val activity = LocalContext.current as ComponentActivity
                val title = stringResource(Strings.termsOfServiceTitle)

                // Keyed on these four values, so the click lambda is rebuilt only when one of them
                // changes.
                val onTermsClick = remember(termsText, linkProcessor, activity, title) {
                    { offset: Int ->
                        val annotation = termsText.getStringAnnotations("tag", offset, offset)
                            .firstOrNull()
                        // Querying the range offset..offset returns only annotations that cover
                        // the tapped character. Taps on the agreement prefix therefore match
                        // nothing and do nothing.
                        if (annotation?.item == "agreement") {
                            linkProcessor.handle(
                                activity,
                                Uri.parse("https://recipes.example/about/tos"),
                                source = title
                            )
                        }
                    }
                }

                ClickableText(
                    text = termsText,
                    modifier = Modifier
                        .heightIn(min = 40.dp)
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                        .testTag("MaterialTermsOfServiceBlock"),
                    onClick = onTermsClick
                )
            }
        }

        // Added after both the loading and the loaded content, inside the animated Column.
        Spacer(Modifier.height(32.dp))
    }
}
