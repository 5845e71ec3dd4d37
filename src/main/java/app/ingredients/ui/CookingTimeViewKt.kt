/*
 * Builds the cooking-time section of a recipe form: a title and two hour-and-minute inputs, one
 * for common time and one for required active time, each bound to the CookingTime model.
 * CookingTimeInput keeps hours and minutes as local state, recombines them into total minutes on
 * every edit and hands that total to the model. DigitsView renders each numeric field and, on
 * focus, reports a position and scrolls the row into view.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.ingredients.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.recipe.form.CookingTime
import ugcrecipe.R
import app.ui.components3.StyledText as AppText
import testing.withTestTag
import ui2.AppTheme

@Composable
fun CookingTimeView(time: CookingTime, textFieldFocus: (Offset) -> Unit) {
    AppText(
        modifier = Modifier.padding(horizontal = 16.dp).withTestTag("UgcCookingTimeLabel"),
        text = stringResource(R.string.ugc_cooking_time),
        style = AppTheme.typography.title
    )
    AppText(
        modifier = Modifier.padding(top = 16.dp).padding(horizontal = 16.dp).withTestTag("UgcCookingCommonTimeLabel"),
        text = stringResource(R.string.ugc_cooking_common_time),
        style = AppTheme.typography.subtitle
    )
    // The error is collected as state, so a message set on the model redraws this view; edits
    // reach the model first, and validation reruns only while an error is already shown, letting
    // it clear as the user corrects the value.
    val commonTimeError = time.commonTimeError.collectAsState().value
    CookingTimeInput(
        modifier = Modifier.padding(top = 13.dp).padding(horizontal = 16.dp),
        hoursModifier = Modifier.withTestTag("UgcCookingCommonTimeHours"),
        minutesModifier = Modifier.withTestTag("UgcCookingCommonTimeMinutes"),
        time = time.commonTime,
        onTimeChanged = {
            time.onCommonTimeChanged(it)
            if (time.commonTimeError.value != null) {
                time.validate()
            }
        },
        textFieldFocus = textFieldFocus,
        error = commonTimeError
    )
    AppText(
        modifier = Modifier.padding(top = 16.dp).padding(horizontal = 16.dp).withTestTag("UgcCookingActiveTimeLabel"),
        text = stringResource(R.string.ugc_cooking_active_time),
        style = AppTheme.typography.subtitle
    )
    // Same flow as common time, but marked required, which limits hours to two digits and adds an
    // asterisk to both labels.
    val activeTimeError = time.activeTimeError.collectAsState().value
    CookingTimeInput(
        modifier = Modifier.padding(top = 13.dp).padding(horizontal = 16.dp),
        hoursModifier = Modifier.withTestTag("UgcCookingActiveTimeHours"),
        minutesModifier = Modifier.withTestTag("UgcCookingActiveTimeMinutes"),
        time = time.activeTime,
        isRequired = true,
        onTimeChanged = {
            time.onActiveTimeChanged(it)
            if (time.activeTimeError.value != null) {
                time.validate()
            }
        },
        textFieldFocus = textFieldFocus,
        error = activeTimeError
    )
}

/**
 * Reports time as total minutes while editing hours and minutes separately; error is a string
 * resource id, and any non-null value marks both fields and shows its text below the row.
 */
@Composable
fun CookingTimeInput(
    modifier: Modifier = Modifier,
    hoursModifier: Modifier = Modifier,
    minutesModifier: Modifier = Modifier,
    time: Int?,
    isRequired: Boolean = false,
    onTimeChanged: (Int) -> Unit,
    textFieldFocus: (Offset) -> Unit,
    error: Int?
) {
    // One requester on the Row is shared by both fields, so focusing either one scrolls the whole
    // row into view.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Splits total minutes for display, e.g. 135 becomes 2 hours and 15 minutes; null leaves both
    // fields empty.
    val (initialHours, initialMinutes) = if (time != null) {
        time / 60 to time % 60
    } else {
        null to null
    }
    // Seeded only on first composition because remember has no key, so later changes to time from
    // the caller do not reset these fields.
    val hours = remember { mutableStateOf(initialHours) }
    val minutes = remember { mutableStateOf(initialMinutes) }
    // Remembered across recompositions and read only in callbacks, so layout updates to it never
    // trigger recomposition.
    val originCoordinates = remember { mutableStateOf(Offset(0f, 0f)) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester)
            .onGloballyPositioned { originCoordinates.value = it.localToRoot(Offset.Zero) }
    ) {
        val hoursLabel = stringResource(R.string.ugc_hours)
        // A required time accepts fewer hour digits than an optional one
        val maxHoursLength = if (isRequired) 2 else 4
        // onFocused ignores the position DigitsView passes and reports the row's root origin
        // instead, so both fields report the same point.
        DigitsView(
            modifier = hoursModifier,
            value = hours.value?.toString() ?: "",
            label = if (isRequired) "$hoursLabel *" else hoursLabel,
            onValueChange = { newText ->
                if (newText.length <= maxHoursLength) {
                    // The length check runs on the raw text, so an over-long entry is dropped
                    // whole; otherwise non-digits are stripped, e.g. "1a2" gives 12, and empty
                    // text gives null.
                    hours.value = newText.filter { it.isDigit() }.toIntOrNull()
                    // Empty fields count as zero, so clearing both reports 0 minutes rather than
                    // null.
                    onTimeChanged(calculateTotalMinutes(hours.value, minutes.value))
                }
            },
            isError = error != null,
            bringIntoViewRequester = bringIntoViewRequester,
            onFocused = { textFieldFocus(originCoordinates.value) }
        )
        Spacer(Modifier.width(26.dp))
        val minutesLabel = stringResource(R.string.ugc_minutes)
        // Minutes have no length limit but are capped, e.g. 75 becomes 59; digits too many for an
        // Int parse to null and clear the field.
        DigitsView(
            modifier = minutesModifier,
            value = minutes.value?.toString() ?: "",
            label = if (isRequired) "$minutesLabel *" else minutesLabel,
            onValueChange = { newText ->
                minutes.value = newText.filter { it.isDigit() }.toIntOrNull()?.coerceAtMost(59)
                onTimeChanged(calculateTotalMinutes(hours.value, minutes.value))
            },
            isError = error != null,
            bringIntoViewRequester = bringIntoViewRequester,
            onFocused = { textFieldFocus(originCoordinates.value) }
        )
    }
    if (error != null) {
        AppText(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 5.dp),
            text = stringResource(error),
            color = AppTheme.colors.error,
            style = AppTheme.typography.caption
        )
    }
}

/**
 * A fixed-width numeric text field that reports its root position and requests scrolling when it
 * gains focus.
 */
@Composable
private fun DigitsView(
    modifier: Modifier = Modifier,
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    bringIntoViewRequester: BringIntoViewRequester,
    onFocused: (Offset) -> Unit
) {
    // A plain local rather than state: layout writes the latest root offset here and the focus
    // callback reads it, with no recomposition on change.
    var position = Offset(0f, 0f)
    val coroutineScope = rememberCoroutineScope()
    verifiableTextField(
        modifier = modifier
            .width(118.dp)
            .onGloballyPositioned { position = it.localToRoot(Offset.Zero) }
            .onFocusChanged {
                if (it.isFocused) {
                    onFocused(position)
                    // bringIntoView suspends, so it runs in this composable's coroutine scope
                    // after the position has been reported.
                    coroutineScope.launch {
                        bringIntoViewRequester.bringIntoView()
                    }
                }
            },
        text = value,
        label = label,
        onValueChange = onValueChange,
        isError = isError,
        keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Number)
    )
}

/**
 * Missing parts count as zero, e.g. 2 hours and null minutes give 120.
 */
fun calculateTotalMinutes(hours: Int?, minutes: Int?): Int = (hours ?: 0) * 60 + (minutes ?: 0)
