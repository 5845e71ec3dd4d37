/*
 * Renders a card with a decorative icon, a centred title and description, and a full-width button
 * at the bottom. The public entry point emits the text block first and the button second, as
 * siblings. Each one fills the maximum size the caller's layout allows, so where they finally sit
 * depends on that parent.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.text.drawDefaultButton
import app.ui.components3.StyledText
import xz.R
import ui2.AppTheme

@Composable
fun showActionCard(
    description: String,
    buttonText: String,
    title: String,
    onClickButton: () -> Unit = {},
) {
    // The text block is emitted before the button, so in a parent that overlays its children the
    // button is drawn above the text.
    drawTitleAndDescription(title, description)
    drawActionButton(onClickButton, buttonText)
}

@Composable
private fun drawTitleAndDescription(title: String, descriptionText: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // contentDescription is null, so accessibility services skip this decorative image.
            Image(
                painter = painterResource(R.drawable.ic_action_card),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 16.dp),
            )
            StyledText(
                text = title,
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center,
            )
            StyledText(
                modifier = Modifier.padding(top = 16.dp).align(Alignment.CenterHorizontally),
                text = descriptionText,
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun drawActionButton(
    onClickButton: () -> Unit,
    successButtonText: String,
) {
    // A full-size Box with BottomCenter alignment pins the button to the bottom edge, whatever
    // height the text takes.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Padding comes before fillMaxWidth, so the button spans the width minus 16dp on each side
        // and keeps a 32dp gap from the bottom.
        drawDefaultButton(
            text = successButtonText,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp).fillMaxWidth(),
            onClick = onClickButton,
        )
    }
}
