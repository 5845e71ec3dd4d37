/*
 * Draws a 300dp-tall elevated card in which an image and a title overlaid on it form one click
 * target that passes the card's url part to the caller.
 */
package app.magazine

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Surface
import app.imageloader2.AsyncImage
import app.ui.components3.StyledText
import ui2.AppTheme

/** A clickable card showing an image with the title on top; clicking reports [urlPart]. */
@Composable
fun ContentCard(title: String, urlPart: String, imageUrl: String?, onClicked: (String) -> Unit) {
    Surface(
        modifier = Modifier.height(300.dp),
        elevation = 20.dp
    ) {
        // The interaction source is kept with remember, so the same instance survives
        // recomposition and the ripple's press state is not lost.
        val interactionSource = remember { MutableInteractionSource() }
        // A bounded ripple keeps the press effect clipped to the clickable Box's bounds.
        val indication: Indication = ripple(bounded = true)

        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = { onClicked(urlPart) }
                )
        ) {
            // The image is 250dp tall inside the 300dp Surface, and the Box stacks its children in
            // order, so the title drawn next is layered over the image.
            AsyncImage(
                modifier = Modifier.height(250.dp),
                url = imageUrl
            )

            // BottomStart pins the title to the Box's bottom-left corner; since the Box wraps its
            // content, that corner is the bottom of the 250dp image.
            StyledText(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp, top = 12.dp, bottom = 16.dp),
                text = title,
                style = AppTheme.typography.bodyLarge
            )
        }
    }
}
