/*
 * Draws a full-width, cropped remote image faded by alpha, with an optional description label
 * stacked in the same Box. applyGraphicsLayer is shared with ComposeLambda for kind 0.
 */
package app.food.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.checkout.ui.Description
import ui2.AppTheme
import app.imageloader2.AsyncImage
import ru.x5.food.R as Res
import app.ui.core.PlaceholderColors
import androidx.compose.ui.res.painterResource

/**
 * Writes alpha straight into the layer scope, so 0f hides the content, 1f leaves it opaque and
 * values in between fade it.
 */
fun applyGraphicsLayer(alpha: Float, scope: GraphicsLayerScope) {
    scope.alpha = alpha
}

@Composable
fun drawLabeledText(
    imageUrl: String,
    label: String? = null,
    isDecorative: Boolean = false,
    alpha: Float = 1.0f,
) {

    // Decorative images get a null content description so accessibility services skip them;
    // otherwise the URL serves as the description.
    val contentDescription = if (isDecorative) null else imageUrl
    Box {
        // graphicsLayer is first in the chain, so the alpha also fades the padded area and its
        // background.
        AsyncImage(
            url = imageUrl,
            modifier = Modifier
                .graphicsLayer { applyGraphicsLayer(alpha, this) }
                .fillMaxWidth()
                .padding(AppTheme.dimensions.contentPadding)
                .background(AppTheme.colors.surfaceVariant, RectangleShape),
            contentDescription = contentDescription,
            contentScale = ContentScale.Crop,
            placeholderColor = PlaceholderColors.background,
            placeholder = if (isDecorative) {
                painterResource(Res.drawable.image_placeholder_decorative)
            } else {
                painterResource(Res.drawable.image_placeholder)
            },
        )
        // Drawn after the image inside the Box, so the label sits on top of it.
        if (label != null) {
            Description(
                modifier = Modifier.padding(16.dp),
                text = label
            )
        }
    }
}
