package app.weldato.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * The time left as "hh:mm:ss", as the timer notification shows it (WeldaToService.formatTime);
 * [endPadding] dp keep the buttons that follow apart from it.
 */
@Composable
fun TimerDisplay(modifier: Modifier, timeLeft: Int, endPadding: Int, style: TextStyle) {
    val hours = timeLeft / 3600
    val minutes = (timeLeft % 3600) / 60
    val seconds = timeLeft % 60
    Text(
        text = "%02d:%02d:%02d".format(Locale.getDefault(), hours, minutes, seconds),
        modifier = modifier.padding(end = endPadding.dp),
        style = style,
    )
}
