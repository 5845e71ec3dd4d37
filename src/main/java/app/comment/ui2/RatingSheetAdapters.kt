package app.comment.ui2

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics2.AuthAnalytics
import app.comment.state.CommentRatingState
import app.config2.AppConfig
import app.config.ConfigRepository
import app.dialog.ConfirmationDialog
import app.navigation2.LinkProcessor
import app.screens.AnalyticsLocation
import app.screens.Screen
import ru.fendatra.rating_material.models.Rating
import ru.x5.feature_comment_rating.mvi.CommentRatingEvent
import ru.x5.food.R
import ui2.AppTheme

// Names the rating sheet views (RatingBottomSheet, RatingSheetContent, RatingComposables,
// MessageInputCommentBottomSheet) use for the compiled state, rating and UI pieces.

/** The remove-comment confirmation is up (CommentRatingStore.setInProgress). */
internal val CommentRatingState.isDialogVisible: Boolean
    get() = removeComment

/** The remove-comment confirmation: confirm removes the comment, dismiss hides the dialog. */
@Composable
internal fun DismissDialog(isVisible: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmationDialog(isVisible = isVisible, onDismiss = onDismiss, onConfirm = onConfirm)

/** The rating part of the sheet: average, count and the user's stars. */
@Composable
internal fun RatingContent(rating: Rating, expanded: Boolean, onEvent: (CommentRatingEvent) -> Unit) =
    rating.RatingBottomSheetContent(expanded, onEvent)

internal val Rating.averageRating: Double get() = totalRating
internal val Rating.ratingsCount: Int get() = count
internal val Rating.userRating: Int get() = userRate

/** The comment being typed. */
internal val CommentRatingState.CommentState.text: String get() = inputValue

internal val ConfigRepository.value: AppConfig? get() = config.value

/** Comments count as on until the config says otherwise (as VideoCoverStore reads it). */
internal val AppConfig?.commentsEnabled: Boolean get() = this?.isCommentsEnabled ?: true

/** The comment input under the rating: the sheet's message field (or sign-in block when signed out). */
@Composable
internal fun CommentInput(
    modifier: Modifier,
    sendAction: () -> Unit,
    isAuthorized: Boolean,
    loginAction: () -> Unit,
    text: String,
    onValueChange: (String) -> Unit,
    maxLines: Int,
) = MessageInputBottomSheetView(
    modifier = modifier,
    sendAction = sendAction,
    isAuthorized = isAuthorized,
    loginAction = loginAction,
    text = text,
    onValueChange = onValueChange,
    maxLines = maxLines,
    // The view heads the signed-in user's field with loginTitle too, whose default asks to sign in.
    loginTitle = stringResource(if (isAuthorized) R.string.comments_action else R.string.add_review_unauthorized_title),
)

/** A centred notice in place of the comment block (comments switched off). */
@Composable
internal fun TitledBanner(text: String) {
    Text(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        text = text,
        style = AppTheme.typography.body,
        color = AppTheme.colors.textSecondary,
        textAlign = TextAlign.Center,
    )
}

/** Styled text with spans (the moderation notice of the input). */
@Composable
internal fun AppText(modifier: Modifier = Modifier, text: AnnotatedString, style: TextStyle, color: Color) {
    Text(modifier = modifier, text = text, style = style, color = color)
}

/** Opens the user agreement page of the input's notice through the app's link handling. */
internal fun LinkProcessor.open(activity: ComponentActivity, uri: Uri, title: String) =
    process(activity, uri, title = title)

/** "Sign in to comment" tapped: the sign-in click analytics (as the comments screen reports it). */
internal fun AuthAnalytics.trackAuthClick(location: AnalyticsLocation, screen: Screen) = trackLocation(location, screen)
