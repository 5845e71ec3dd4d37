/*
 * Renders the required portions input and keeps a local display count alongside the PortionList.
 * Gaining focus scrolls the field into view through the requester attached to the wrapping Box.
 * Typed text is reduced to digits, clamped and pushed to portions.updatePortions. Any non-focused
 * focus event resets the shown count to portions.defaultPortions. The file-level opt-in covers the
 * experimental bring-into-view API.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.ingredients.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.recipe.form.PortionList
import app.recipe.form.R
import testing.withTestTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PortionsView(
    portions: PortionList
) {
    // Tied to the composition, so a pending scroll is cancelled when the view leaves composition.
    val scope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    Box(modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester)) {
        // Starts at defaultPortions only on first composition, because remember has no key. A
        // value of 0 is displayed as an empty field.
        val count = remember { mutableIntStateOf(portions.defaultPortions) }

        verifiableTextField(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .onFocusChanged { state ->
                    onPortionsStateChanged(scope = scope, requester = bringIntoViewRequester, state = state)
                }
                .onFocusEvent { state ->
                    resetPortionsOnBlur(count = count, portions = portions, state = state)
                }
                .withTestTag("UgcPortions"),
            text = if (count.value != 0) count.value.toString() else "",
            label = stringResource(R.string.portions_label) + " *",
            onValueChange = { text ->
                applyPortionsInput(count = count, portions = portions, text = text)
            },
            keyboardOptions = KeyboardOptions.Default
        )
    }
}

private fun onPortionsStateChanged(
    scope: CoroutineScope,
    requester: BringIntoViewRequester,
    state: FocusState
) {
    // bringIntoView is a suspend function, so it must run in a launched coroutine rather than in
    // the focus callback.
    if (state.isFocused) scope.launch { requester.bringIntoView() }
}

private fun resetPortionsOnBlur(
    count: MutableIntState,
    portions: PortionList,
    state: FocusState
) {
    // Only the display is reset here. updatePortions is not called, so portions keeps the last
    // value that was typed.
    if (state.isFocused.not()) count.value = portions.defaultPortions
}

private fun applyPortionsInput(
    count: MutableIntState,
    portions: PortionList,
    text: String
) {
    // Dropping non-digits turns "a7b3" into "73" and "-5" into "5".
    val rawDigits = text.filter(Char::isDigit)
    // Clamps to 1..50, so "73" becomes 50 and "0" becomes 1. Empty text, or digits too long for an
    // Int, give null.
    val nextCount = rawDigits.toIntOrNull()?.coerceIn(1, 50)
    // Null shows as 0, which renders an empty field.
    count.value = nextCount ?: 0
    // Portions falls back to 1 when the input gives no number.
    portions.updatePortions(nextCount ?: 1)
}
