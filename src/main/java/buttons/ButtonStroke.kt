package buttons

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.buttons.OutlinedButton
import app.chips.model.IconPosition
import icons.AppIcons
import ui.button3.IconSpec

/**
 * A stroked (outlined) button with a close icon at [iconPosition] (the fridge's selected-product
 * chips: a tap removes the product), drawn by app.buttons.OutlinedButton. It is as wide as its
 * content: in the fridge's scrolling row the body's weighted label would get no width otherwise.
 */
@Composable
fun ButtonStroke(
    modifier: Modifier = Modifier,
    text: String,
    iconPosition: IconPosition = IconPosition.END,
    onClick: () -> Unit,
) = OutlinedButton(
    modifier = modifier.width(IntrinsicSize.Max),
    text = text,
    icon = IconSpec(AppIcons.close, if (iconPosition == IconPosition.END) IconSpec.AlignSide.RIGHT else IconSpec.AlignSide.LEFT),
    onClick = onClick,
)
