/*
 * Builds a centered cart footer: an image, a title and subtitle, then a row of two buttons.
 * cartFooter is the public entry point. It passes its onAction callback to the private
 * actionButtons, so both buttons report to the same caller-supplied handler as CartIntent values.
 * The default callback does nothing, so if no handler is given the buttons still render but their
 * clicks have no effect.
 */
package app.cartui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import buttons.SecondaryButton
import ru.x5.feature_store_cart.mvi.CartIntent
import storecart.R
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import themed.themedResource

/**
 * Two equally weighted buttons side by side, each dispatching its own intent.
 */
@Composable
private fun actionButtons(
    onAction: (CartIntent) -> Unit = {},
) {
    // Both buttons use weight 1f, so the width left after the 12dp gap is split evenly; for
    // example, a 300dp row gives each button (300 - 12) / 2 = 144dp.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SecondaryButton(
            modifier = Modifier.weight(1f),
            text = androidx.compose.ui.res.stringResource(R.string.cart_state_secondary_button),
            onClick = { onAction(CartIntent.SecondaryButtonClick) },
        )
        PrimaryButton(
            modifier = Modifier.weight(1f),
            text = androidx.compose.ui.res.stringResource(R.string.cart_state_primary_button),
            onClick = { onAction(CartIntent.PrimaryButtonClick) },
        )
    }
}

/**
 * Centered block with an image, a title, a subtitle and the action buttons.
 */
@Composable
fun cartFooter(
    modifier: Modifier = Modifier,
    onAction: (CartIntent) -> Unit = {},
) {
    // The caller's modifier comes first in the chain, so its constraints apply before fillMaxSize
    // and the 16dp side padding. Arrangement.Center then centers the whole stack vertically within
    // the space that is left.
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The painter is built from themedResource called with both the light and the dark
        // drawable ids, plus the current composer and 0. A null contentDescription leaves the
        // image without an accessibility label.
        Image(
            painter = com.bumptech.glide.c_2.o0(
                themedResource(R.drawable.cart_state_image_light, R.drawable.cart_state_image_dark),
                currentComposer,
                0,
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
        )
        AppText(
            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
            text = androidx.compose.ui.res.stringResource(R.string.cart_state_title),
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center,
        )
        AppText(
            modifier = Modifier.fillMaxWidth(),
            text = androidx.compose.ui.res.stringResource(R.string.cart_state_subtitle),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
        )
        // The same onAction reaches the button row, so button clicks surface to cartFooter's
        // caller.
        actionButtons(onAction)
    }
}
