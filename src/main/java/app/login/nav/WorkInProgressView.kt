/*
 * Draws a stateless full-screen placeholder from theme values and app resources, so every tap on
 * either back control goes straight to the caller's onBack, and what happens next depends only on
 * that lambda.
 */
package app.login.nav

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.food2.AppBar
import app.ui.buttons.PrimaryButton
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/**
 * Source form of ScreenComposables.workInProgressScaffold (the work-in-progress screen, Screen
 * WORK_IN_PROGRESS_SCREEN): a back icon in the top bar and, centred in the body, an image, a title,
 * a message and a button that runs the same [onBack] as the icon. [modifier] reaches only the image.
 */
@Composable
fun WorkInProgressView(modifier: Modifier = Modifier, onBack: () -> Unit = {}) {
    // The Scaffold's content padding keeps the body below the top bar, and the extra 64 dp of
    // bottom padding on the Box lifts the centred group a little above the true centre.
    Scaffold(
        topBar = { AppBar(onBack = onBack, backIconColorFilter = ColorFilter.tint(AppTheme.colors.iconTint)) },
        containerColor = AppTheme.colors.background,
    ) { padding ->
        Box(Modifier.padding(padding).padding(horizontal = 16.dp).padding(bottom = 64.dp).fillMaxSize()) {
            // Aligning the Column to the centre of a fillMaxSize Box keeps the whole group in the
            // middle of the remaining space, whatever the image's height.
            Column(Modifier.align(Alignment.Center)) {
                // The caller's modifier comes before fillMaxWidth, so any size or padding it
                // carries shapes only the image, never the screen.
                Image(painterResource(R.drawable.img_under_construction), contentDescription = null, modifier = modifier.fillMaxWidth())
                // The title and the message both fill the width and centre their text, so long
                // strings wrap evenly on both sides.
                StyledText(
                    modifier = Modifier.fillMaxWidth().padding(top = 32.dp, bottom = 16.dp),
                    text = stringResource(R.string.under_construction_title),
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Center,
                )
                StyledText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.under_construction_message),
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Center,
                )
                // The full-width Box lets the button keep its own width while staying centred
                // under the message.
                Box(Modifier.fillMaxWidth()) {
                    PrimaryButton(
                        modifier = Modifier.align(Alignment.Center).padding(top = 8.dp),
                        text = stringResource(R.string.i_understand),
                        onClick = onBack,
                    )
                }
            }
        }
    }
}
