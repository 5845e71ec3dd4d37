/*
 * Draws the app's filled accent button by mapping the three-valued ButtonEnabledState onto
 * Material's two-state Button. DISABLED switches the button off. LOADING keeps it enabled in
 * accent colours, replaces the label with a spinner and drops taps in the click wrapper.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.button2.ButtonIcon
import app.ui.colors.AppColors
import ui.button.ButtonEnabledState
import ui2.AppTheme

/**
 * The filled accent button with one line of [text] and an optional [icon] on its side. DISABLED
 * greys it out; LOADING shows a spinner in place of the label and ignores taps.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    state: ButtonEnabledState = ButtonEnabledState.ENABLED,
    icon: ButtonIcon? = null,
    onClick: () -> Unit = {},
) {
    // LOADING leaves enabled true, so the button keeps its accent colours instead of the disabled
    // greys; only the wrapper around onClick swallows taps in that state.
    Button(
        onClick = { if (state == ButtonEnabledState.ENABLED) onClick() },
        modifier = modifier,
        enabled = state != ButtonEnabledState.DISABLED,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppColors.accent,
            contentColor = AppColors.onAccent,
            disabledContainerColor = AppTheme.colors.disabledContainer,
            disabledContentColor = AppTheme.colors.disabledContent,
        ),
    ) {
        // return@Button leaves the content lambda early, so in LOADING neither icon nor label is
        // emitted and the spinner is the only child.
        if (state == ButtonEnabledState.LOADING) {
            CircularProgressIndicator(Modifier.size(24.dp), color = AppColors.onAccent)
            return@Button
        }
        // The 8dp gap always sits on the icon's side facing the label: end padding for a LEFT
        // icon, start padding for a RIGHT one.
        if (icon != null && icon.position == ButtonIcon.Position.LEFT) {
            Icon(painterResource(icon.iconRes), contentDescription = null, modifier = Modifier.padding(end = 8.dp).size(24.dp))
        }
        // A long label stays on one line and ends in an ellipsis instead of growing the button's
        // height.
        Text(text = text, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (icon != null && icon.position == ButtonIcon.Position.RIGHT) {
            Icon(painterResource(icon.iconRes), contentDescription = null, modifier = Modifier.padding(start = 8.dp).size(24.dp))
        }
    }
}
