/*
 * Lays out a rounded card in a single row: a decorative icon, a column with a description and an
 * action button, and a close icon. It keeps no state of its own and reports each user action only
 * through onCommand, which does nothing by default.
 */
package welnevio.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.text.drawDefaultButton as AppButton
import app.ui.card.AppCard
import androidx.compose.foundation.clickable
import icons.AppIcons
import ru.x5.feature_weekly_menu.presentation.app.mvi.WelneVioCommand
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import welnevio.R

/**
 * Card that sends one of two commands: a tap on the card or on its button sends CloseAddWidget
 * (asks to place the widget) and the close icon sends DismissWidgetCard.
 */
@Composable
fun WelneVioAddWidgetCard(onCommand: (WelneVioCommand) -> Unit = {}) {
    // The clickable covers the whole card, so a tap outside the button and the close icon sends
    // the same command as the button.
    AppCard(
        modifier = Modifier
            .clickable(onClick = { onCommand(WelneVioCommand.CloseAddWidget) })
            .testTag("WelneVioAddWidgetCard"),
        cornerRadius = 16.dp
    ) {
        // CenterVertically lines up the image and the close icon against the column, which can be
        // taller because it holds both the text and the button.
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null description marks the 40 dp image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(AppIcons.addWidget()),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
            Spacer(Modifier.width(8.dp))
            // weight(1f) comes from the enclosing Row, so the column gets whatever width is left.
            // For example, a 360 dp card minus 32 dp of padding and 72 dp of fixed items (40 + 8 +
            // 8 + 16) leaves 256 dp.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // fillMaxWidth stretches the text across the column, so CenterHorizontally only
                // affects the narrower button below it.
                AppText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("WelneVioAddWidgetCardDescription"),
                    text = stringResource(R.string.weekly_menu_add_widget_card_description),
                    style = AppTheme.typography.bodyMedium,
                    color = AppTheme.colors.textPrimary
                )
                // Taps on the button are handled by its own onClick and do not also reach the
                // card's clickable.
                AppButton(
                    modifier = Modifier.testTag("WelneVioAddWidgetCardButton"),
                    text = stringResource(R.string.weekly_menu_add_widget_card_button),
                    onClick = { onCommand(WelneVioCommand.CloseAddWidget) }
                )
            }
            Spacer(Modifier.width(8.dp))
            // The close button comes after the weighted column, so it stays at the row's end
            // whatever the text length.
            IconButton(
                onClick = { onCommand(WelneVioCommand.DismissWidgetCard) },
                modifier = Modifier
                    .size(16.dp)
                    .testTag("WelneVioAddWidgetCardCloseIcon")
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}
