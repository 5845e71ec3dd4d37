/*
 * Draws a Material button whose shape, height, horizontal padding and icon size come from the size
 * value, and whose icon and text switch to their end variants only in the END state. AnimatedText
 * resolves these values from the theme and the state, then passes them to ButtonRowContent, which
 * lays out an optional icon, one line of text and another optional icon. In LOADING a spinner is
 * drawn over the row, which stays laid out but invisible so the button keeps its width.
 */
package ui.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import ui.modifier.decoration
import ui2.AppTheme

@Composable
fun AnimatedText(
    modifier: Modifier = Modifier,
    icons: ButtonIcons? = null,
    textStartState: TextState,
    textEndState: TextState,
    state: WeldaToEvent = WeldaToEvent.START,
    size: ProductItem,
    colors: FridgeEvent,
    onClick: () -> Unit = {},
) {
    val shape = when (size) {
        ProductItem.SMALL -> AppTheme.shapes.small
        ProductItem.MEDIUM -> AppTheme.shapes.medium
        ProductItem.LARGE -> AppTheme.shapes.large
    }
    // All three sizes resolve to the same theme icon spacing.
    val iconPadding = when (size) {
        ProductItem.SMALL -> AppTheme.dimensions.iconSpacing
        ProductItem.MEDIUM -> AppTheme.dimensions.iconSpacing
        ProductItem.LARGE -> AppTheme.dimensions.iconSpacing
    }
    // Only END picks the end icon here and the end text below; every other state, such as LOADING
    // or DISABLED, uses the start icon and textStartState.
    val currentIcon = when (state) {
        WeldaToEvent.END -> icons?.end
        else -> icons?.start
    }
    val textState = when (state) {
        WeldaToEvent.END -> textEndState
        else -> textStartState
    }
    // LOADING still gets the decoration; only DISABLED is left undecorated, matching the enabled
    // flag below.
    val decorationModifier = if (state != WeldaToEvent.DISABLED) {
        Modifier.decoration(AppTheme.decorations.button(), shape)
    } else {
        Modifier
    }
    // The button stays enabled while LOADING, so it keeps its normal colors, and this guard drops
    // the click instead.
    Button(
        onClick = {
            if (state != WeldaToEvent.LOADING) {
                onClick.invoke()
            }
        },
        modifier = modifier.then(decorationModifier).height(size.height),
        enabled = state != WeldaToEvent.DISABLED,
        elevation = null,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            colors.containerColor,
            colors.contentColor,
            AppTheme.colors.disabledContainer,
            AppTheme.colors.disabledContent,
        ),
        contentPadding = PaddingValues(horizontal = size.horizontalPadding),
    ) {
        ButtonRowContent(state, size, colors, icons, currentIcon, textState, iconPadding)
    }
}

@Composable
private fun ButtonRowContent(
    state: WeldaToEvent,
    size: ProductItem,
    colors: FridgeEvent,
    icons: ButtonIcons?,
    currentIcon: Int?,
    textState: TextState,
    iconPadding: Dp,
) {
    // The Box lets the spinner overlap the row instead of taking its own space.
    Box(modifier = Modifier.wrapContentSize()) {
        if (state == WeldaToEvent.LOADING) {
            CircularProgressIndicator(
                modifier = Modifier.size(size.iconSize).align(Alignment.Center),
                color = colors.contentColor,
            )
        }
        // While loading, icons and text are kept in place but made fully transparent.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When icons is null, no icon is drawn on either side and currentIcon is ignored.
            if (icons?.position == ButtonIcons.IconPosition.LEFT) {
                // When icons is set, currentIcon is null only if the chosen start or end entry is
                // null.
                if (currentIcon == null) {
                    throw IllegalArgumentException("currentIcon must be not null if icons property is not null")
                }
                // The button text doubles as the icon's content description, and the tint falls
                // back to contentColor when iconColor is null.
                Icon(
                    painter = painterResource(currentIcon),
                    contentDescription = textState.text,
                    modifier = Modifier
                        .padding(end = iconPadding)
                        .size(size.iconSize)
                        .alpha(if (state == WeldaToEvent.LOADING) 0f else 1f),
                    tint = colors.iconColor ?: colors.contentColor,
                )
            }
            // Weight with fill false lets long text shrink and ellipsize to leave room for the
            // icons, without stretching past its own width.
            Text(
                text = textState.text,
                modifier = Modifier
                    .wrapContentSize()
                    .weight(1f, fill = false)
                    .alpha(if (state == WeldaToEvent.LOADING) 0f else 1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textState.textStyle,
            )
            // Mirrors the left branch, with the spacing on the icon's start side.
            if (icons?.position == ButtonIcons.IconPosition.RIGHT) {
                if (currentIcon == null) {
                    throw IllegalArgumentException("currentIcon must be not null if icons property is not null")
                }
                Icon(
                    painter = painterResource(currentIcon),
                    contentDescription = textState.text,
                    modifier = Modifier
                        .padding(start = iconPadding)
                        .size(size.iconSize)
                        .alpha(if (state == WeldaToEvent.LOADING) 0f else 1f),
                    tint = colors.iconColor ?: colors.contentColor,
                )
            }
        }
    }
}
