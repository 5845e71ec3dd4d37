/*
 * Lays out the age sheet's two answers in a column with 16 dp side padding: a full-width outlined
 * confirm button above a full-width decline button drawn by drawIconButton.
 */
package ui.age.confirmation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.OutlinedButton
import app.ui.text.drawIconButton
import ru.x5.food.R

/**
 * The age sheet's two answers, as in MaterialAgeConfirmationView: "I am 18" calls [onConfirmed],
 * "I am not 18" calls [onDeclined].
 */
@Composable
fun ButtonText(modifier: Modifier, onConfirmed: () -> Unit, onDeclined: () -> Unit) {
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        // The test tags let UI tests find each answer. The confirm button has no padding of its
        // own, so the decline button's 16 dp top padding sets the gap, and its 36 dp bottom
        // padding the space below.
        OutlinedButton(
            modifier = Modifier.testTag("AgeConfirmedButton").fillMaxWidth(),
            text = stringResource(R.string.age_confirmed),
            onClick = onConfirmed,
        )
        drawIconButton(
            modifier = Modifier.testTag("AgeNotConfirmedButton").padding(top = 16.dp, bottom = 36.dp).fillMaxWidth(),
            text = stringResource(R.string.age_not_confirmed),
            onClick = onDeclined,
        )
    }
}
