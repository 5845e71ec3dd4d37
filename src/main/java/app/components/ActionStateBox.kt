/*
 * Maps each AppError case to one of the error-with-action builders, so a failed screen shows a
 * prompt that matches its failure type. Every branch gets the same modifier and enabled flag. Most
 * cases send taps to onReload, NotFoundFailure sends them to onMain, and MessageFailure hands its
 * message to the support sender.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core3.thenIf
import app.error.AppError
import app.settings2.LocalSupportShareSender
import app.support.SupportSubject
import ui2.AppTheme

/**
 * allClick is passed to each child as enabled, and when it is false the accent background is added
 * to the modifier instead, so the two looks never combine.
 */
@Composable fun AppError.actionStateContent(modifier: Modifier = Modifier, allClick: Boolean = false, onMain: () -> Unit, onReload: () -> Unit) {

    // The sender is read from the composition local once per composition, and the MessageFailure
    // click lambda captures it from here.
    val sender = LocalSupportShareSender.current

    val accent = AppTheme.colors.accent

    when (this) {

        is AppError.OfflineFailure -> {

            repeatIconButton(
                modifier = modifier.thenIf(!allClick) { background(accent) },
                enabled = allClick,
                onRepeatClicked = { onReload() },
            )

        }



        is AppError.GeneralFailure,

        is AppError.NetworkTimeoutFailure -> {

            repeatActionButton(
                modifier = modifier.thenIf(!allClick) { background(accent) },
                enabled = allClick,
                onRepeatClicked = { onReload() },
            )

        }

        is AppError.NotFoundFailure -> {

            // This is the only branch wired to onMain rather than onReload.
            clickableOption(
                modifier = modifier.thenIf(!allClick) { background(accent) },
                enabled = allClick,
                onClicked = { onMain() },
            )

        }

        is AppError.NotAuthorizedFailure,

        is AppError.EmptyDataFailure,

        is AppError.SpamCommentFailure -> {

            repeatActionButton(
                modifier = modifier.thenIf(!allClick) { background(accent) },
                enabled = allClick,
                onRepeatClicked = { onReload() },
            )

        }

        is AppError.MessageFailure -> {

            // The message is shown in the body and also sent with WAF_SUBJECT on click;
            // labeledButton appends it to the body only when it is non-null.
            labeledButton(
                modifier = modifier.thenIf(!allClick) { background(accent) },
                text = message,
                enabled = allClick,
                onButtonClicked = { sender.send(SupportSubject.WAF_SUBJECT, message) },
            )

        }

        is AppError.AuthFailure -> {

            RepeatButton(
                modifier = modifier.thenIf(!allClick) { background(accent) },
                enabled = allClick,
                onRepeatClicked = { onReload() },
            )

        }

    }

}
