/*
 * Shows an age check for materials: an image, an explanation and two buttons that report the
 * answer through onEvent. When it enters the composition it hides the shared bottom bar, waits,
 * and only then composes its content. A disposable effect keeps the bar's value from that moment
 * and writes it back when the view is removed.
 */
package app.materials.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.text.drawIconButton
import app.buttons.OutlinedButton as outlinedButton
import kotlinx.coroutines.delay
import app.pelnefen.AgeConfirmationChoice as AgeEvent
import materialsapi.R as MaterialsR
import navigation.LocalBottomBarVisibility
import app.util2.chooseInt
import androidx.compose.ui.platform.testTag
import ui2.AppTheme
import app.ui.components3.StyledText as styledText
import uikit.R

/**
 * Age confirmation screen for materials.
 * Hides the bottom bar while shown and restores its previous visibility when it leaves the composition.
 *
 * @param modifier modifier applied to the content column
 * @param onEvent receives [AgeEvent.Confirmed] when the age is confirmed and [AgeEvent.Declined] otherwise
 */
@Composable
fun MaterialAgeConfirmationView(
    modifier: Modifier = Modifier,
    onEvent: (event: AgeEvent) -> Unit = {},
) {
    // Shared mutable state from the composition local, so the write below is seen by every reader
    // of LocalBottomBarVisibility, not only this view.
    val bottomBarVisibility = LocalBottomBarVisibility.current.bottomBarVisible
    // Starts true and is set false by the effect below; while it is true, nothing is composed, and
    // the flip triggers the recomposition that shows the screen.
    val shouldRender = remember { mutableStateOf(true) }
    // Keyed on Unit, so it runs once per entry; if the view leaves before the delay ends, the
    // coroutine is cancelled and shouldRender stays true.
    LaunchedEffect(Unit) {
        bottomBarVisibility.value = false
        // Content appears 100 ms after the bottom bar has been hidden
        delay(100)
        shouldRender.value = false
    }

    DisposableEffect(Unit) {
        val previousVisibility = bottomBarVisibility.value
        onDispose {
            bottomBarVisibility.value = previousVisibility
        }
    }

    // The effects above are already registered, so returning early does not stop them.
    if (shouldRender.value) {
        return
    }

    // The caller's modifier sits before the padding, so its size or background applies outside the
    // 16 dp inset.
    Column(
        modifier = Modifier
            .testTag("MaterialAgeConfirmation")
            .then(modifier)
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(
            modifier = Modifier.size(80.dp),
        )

        val imageRes = chooseInt(R.drawable.age_confirmation_dark, R.drawable.age_confirmation_light)

        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier.size(200.dp),
        )

        Spacer(modifier = Modifier.size(24.dp))

        styledText(
            color = AppTheme.colors.textColor,
            text = stringResource(MaterialsR.string.material_age_confirmation),
            textAlign = TextAlign.Center,
        )

        // Takes the leftover height to push the buttons down, which needs a height-bounded column.
        Spacer(
            modifier = Modifier.weight(1f),
        )

        outlinedButton(
            modifier = Modifier
                .testTag("AgeConfirmedButton")
                .fillMaxWidth(),
            text = stringResource(R.string.age_confirmed),
            onClick = { onEvent(AgeEvent.Confirmed) },
        )

        drawIconButton(
            modifier = Modifier
                .testTag("AgeNotConfirmedButton")
                .padding(top = 16.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.age_not_confirmed),
            onClick = { onEvent(AgeEvent.Declined) },
        )

        Spacer(
            modifier = Modifier.size(36.dp),
        )
    }
}
