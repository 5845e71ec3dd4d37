/*
 * Renders a themed button whose label and icon switch between a start and an end variant according
 * to a ButtonState. TransitionButton derives shape, icon, text, icon spacing and shadow from size
 * and state, then passes them to ButtonContent, which lays out an optional left icon, a
 * single-line label and an optional right icon. While loading, that content stays in the layout
 * but turns fully transparent and a spinner is centred over it, so the button keeps its size. A
 * disabled button loses shadow and border and takes the theme's disabled colors.
 */
package ui.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.modifier.appShadow
import ui2.AppTheme

/**
 * icons.position picks which of the two icon slots draws. currentIcon must be non-null whenever
 * icons is, or requireNotNull throws IllegalArgumentException.
 */
@Composable
private fun ButtonContent(
    state: ButtonState,
    size: ButtonSize,
    colors: ButtonColors,
    icons: IconSpec?,
    @DrawableRes currentIcon: Int?,
    text: StyledText,
    iconTextPadding: Dp
) {
    Box(Modifier.wrapContentSize()) {
        // Progress indicator is drawn over the (transparent) content while loading
        if (state == ButtonState.LOADING) {
            // The spinner uses the icon size and the content color, so it matches the icon it
            // covers.
            CircularProgressIndicator(
                Modifier
                    .size(size.iconSize)
                    .align(Alignment.Center),
                color = colors.content
            )
        }
        // The enclosing Box lets the spinner overlap this row instead of pushing it aside.
        Row(Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically) {
            // Nothing is drawn here when icons is null or its position is RIGHT.
            when (icons?.position) {
                IconSpec.IconPosition.LEFT -> {
                    requireNotNull(currentIcon) { "currentIcon must be not null if icons property is not null" }
                    Icon(
                        painterResource(currentIcon),
                        contentDescription = text.text,
                        Modifier
                            .padding(end = iconTextPadding)
                            .size(size.iconSize)
                            .alpha(if (state == ButtonState.LOADING) 0f else 1f)
                    )
                }

                else -> {}
            }
            // A null or empty label adds no Text, so an icon-only button has no empty slot.
            if (text.text.isNullOrEmpty().not())
                // weight(1f, fill = false) lets the label shrink and ellipsize when the icon and
                // text exceed the width, without stretching it when there is room.
                Text(
                    text.text,
                    Modifier
                        .wrapContentSize()
                        .weight(1f, fill = false)
                        .alpha(if (state == ButtonState.LOADING) 0f else 1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = text.textStyle
                )

            // Only position RIGHT draws here, with padding on the start side instead.
            when (icons?.position) {
                IconSpec.IconPosition.RIGHT -> {
                    requireNotNull(currentIcon) { "currentIcon must be not null if icons property is not null" }
                    Icon(
                        painterResource(currentIcon),
                        contentDescription = text.text,
                        Modifier.padding(start = iconTextPadding).size(size.iconSize).alpha(if (state == ButtonState.LOADING) 0f else 1f)
                    )
                }
                else -> {}
            }
        }
    }
}

/**
 * Any state other than END shows startIcon and textStartState.
 */
@Composable
fun TransitionButton(
    modifier: Modifier = Modifier,
    icons: IconSpec? = null,
    textStartState: StyledText,
    textEndState: StyledText,
    state: ButtonState? = ButtonState.START,
    size: ButtonSize,
    colors: ButtonColors,
    onClick: () -> Unit = {}
) {
    val shape = when (size) {
        ButtonSize.SMALL -> AppTheme.shapes.small
        ButtonSize.MEDIUM -> AppTheme.shapes.medium
        ButtonSize.LARGE -> AppTheme.shapes.large
    }
    // A null state throws NullPointerException here despite the nullable parameter.
    val currentIcon = when (state!!) {
        ButtonState.END -> icons?.endIcon
        else -> icons?.startIcon
    }
    val text = when (state) {
        ButtonState.END -> textEndState
        else -> textStartState
    }
    // Gap between icon and text only when there is text
    val iconTextPadding = if (text.text.isNotEmpty()) {
        when (size) {
            ButtonSize.SMALL -> AppTheme.dimens.buttonIconSpacing
            ButtonSize.MEDIUM -> AppTheme.dimens.buttonIconSpacing
            ButtonSize.LARGE -> AppTheme.dimens.buttonIconSpacing
        }
    } else {
        // Without text there is no gap beside the icon.
        0.dp
    }
    // The shadow applies to every state except DISABLED, LOADING included.
    val shadowModifier = if (state != ButtonState.DISABLED) {
        Modifier.appShadow(AppTheme.shadows.button, shape)
    } else {
        Modifier
    }
    // LOADING keeps the button enabled with its normal colors and only ignores clicks; enabled is
    // false only for DISABLED.
    Button(
        modifier = modifier.then(shadowModifier).height(size.height),
        contentPadding = PaddingValues(horizontal = size.horizontalPadding),
        enabled = state != ButtonState.DISABLED,
        border = if (state != ButtonState.DISABLED) BorderStroke(1.dp, colors.content) else null,
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.background,
            contentColor = colors.content,
            disabledContentColor = AppTheme.colorScheme.textDisabled,
            disabledContainerColor = AppTheme.colorScheme.buttonDisabled
        ),
        onClick = {
            if (state != ButtonState.LOADING)
                onClick()
        },
        shape = shape
    ) {
        ButtonContent(state, size, colors, icons, currentIcon, text, iconTextPadding)
    }
}
