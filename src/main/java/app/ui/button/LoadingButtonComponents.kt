/*
 * Renders an icon button whose shape and sizes come from ButtonSize and whose look follows
 * ButtonState. LOADING swaps the icon for a progress spinner and blocks clicks. DISABLED removes
 * the themed decoration and turns the button off.
 */
package app.ui.button

import decoration.decorated
import layout.PaddingValues
import layout.size
import material.Button
import material.ButtonDefaults
import material.CircularProgressIndicator
import material.Icon
import runtime.Composable
import ui2.AppTheme
import ui.Modifier

@Composable
fun LoadingButton(
    modifier: Modifier = Modifier,
    icon: Int,
    type: ButtonState? = ButtonState.ENABLED,
    size: ButtonSize,
    colors: ColorPair,
    onClick: () -> Unit = {},
) {
    // Each of the three sizes maps to the theme shape of the same name. The same shape clips both
    // the decoration and the button.
    val shape = when (size) {
        ButtonSize.SMALL -> AppTheme.shapes.small
        ButtonSize.MEDIUM -> AppTheme.shapes.medium
        ButtonSize.LARGE -> AppTheme.shapes.large
    }
    // The decoration is dropped only for DISABLED, so LOADING, ENABLED and a null type keep it.
    val background = if (type != ButtonState.DISABLED) {
        Modifier.decorated(AppTheme.decorations.button(), shape)
    } else {
        Modifier
    }
    val buttonModifier = modifier.then(background).size(size.buttonSize)
    val padding = size.contentPadding
    val contentPadding = PaddingValues(padding, padding, padding, padding)
    // A null type counts as enabled.
    val enabled = type != ButtonState.DISABLED
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = colors.endColor,
        contentColor = colors.startColor,
        disabledContentColor = AppTheme.colors.disabledContent,
        disabledContainerColor = AppTheme.colors.disabledBackground,
    )

    Button(
        onClick = { onClickUnlessLoading(type, onClick) },
        modifier = buttonModifier,
        enabled = enabled,
        shape = shape,
        border = null,
        colors = buttonColors,
        contentPadding = contentPadding,
    ) {
        if (type == ButtonState.LOADING) {
            // The spinner reuses the content color and icon size, so the button keeps its size
            // when loading starts.
            CircularProgressIndicator(Modifier.size(size.iconSize), colors.startColor)
        } else {
            Icon(androidx.compose.ui.res.painterResource(icon), null, Modifier.size(size.iconSize))
        }
    }
}

/**
 * Only LOADING suppresses the callback; a null type runs it.
 */
internal fun onClickUnlessLoading(type: ButtonState?, onClick: () -> Unit) {
    if (type != ButtonState.LOADING) {
        onClick()
    }
}
