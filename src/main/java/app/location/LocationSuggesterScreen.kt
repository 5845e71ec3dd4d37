/*
 * Draws the address picker from LocationSuggesterState and sends taps back through dispatch. The
 * caller owns the field's TextFieldValue, and edits reach it through onAddressChange. Two state
 * flags gate the input. searchBarEnabled turns on both the field and the suggestion rows, and
 * detectLocationLoading turns off the detect row and shows its spinner. Below a divider, the
 * results area shows one of three views in a fixed order: loading, then error, then the list.
 */
package app.location

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.core3.emptyTextFieldValue
import app.delivery.DeliveryOutcome
import app.delivery.DeliveryState
import app.food2.AppBar
import app.location3.LocationSuggesterState
import app.search2.SearchBar
import app.snackbar.GlobalSnackbarState
import app.snackbar.LocalGlobalSnackbarDelegate
import app.snackbar.SnackbarType
import app.ui.components3.StyledText
import ru.x5.feature_location.location_suggester.mvi.LocationSuggesterAction
import ru.x5.food.R
import ui2.AppTheme

/**
 * The delivery-address picker: a search field whose text goes to the store as EditAddress, a
 * "detect my location" row (DetectAddress, with its own spinner), and below them the spinner, the
 * error or the suggestions; tapping a suggestion sends SelectSuggestion, after which the store's
 * router closes the screen. A warning shows once as a snackbar and is then cleared.
 */
@Composable
fun LocationSuggesterScreen(
    state: LocationSuggesterState,
    address: TextFieldValue,
    onAddressChange: (TextFieldValue) -> Unit,
    dispatch: (LocationSuggesterAction) -> Unit,
    onBack: () -> Unit,
) {
    // The strings are read here, outside the effect, because stringResource is composable and
    // cannot be called inside the LaunchedEffect coroutine.
    val snackbar = LocalGlobalSnackbarDelegate.current
    val detectFailed = stringResource(R.string.location_suggester_detect_failed)
    val failed = stringResource(R.string.error_message)
    // Keyed on the warning, so the effect runs again whenever it changes. Dispatching ClearWarning
    // sets the key back to null, so a later identical warning still counts as a change and shows
    // again.
    LaunchedEffect(state.warning) {
        val warning = state.warning ?: return@LaunchedEffect
        // DeliveryOutcome.Done gets the detect-failed text. Any other warning value gets the
        // general error message.
        val message = if (warning == DeliveryOutcome.Done) detectFailed else failed
        snackbar.show(GlobalSnackbarState(SnackbarType.ERROR, message))
        dispatch(LocationSuggesterAction.ClearWarning)
    }
    // remember keeps one FocusRequester across recompositions, so the autoFocus request targets
    // the same field each time.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        AppBar(title = stringResource(R.string.location_suggester_title), onBack = onBack)
        SearchBar(
            modifier = Modifier.padding(horizontal = 16.dp),
            query = address,
            onQueryChange = onAddressChange,
            placeHolder = stringResource(R.string.location_suggester_hint),
            focusRequester = focusRequester,
            onClear = { onAddressChange(emptyTextFieldValue()) },
            enabled = state.searchBarEnabled,
            autoFocus = true,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !state.detectLocationLoading) {
                    dispatch(LocationSuggesterAction.DetectAddress)
                }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Icon(Icons.Default.LocationOn, contentDescription = null, tint = AppTheme.colors.accent)
            StyledText(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.location_suggester_detect),
                style = AppTheme.typography.body,
            )
            if (state.detectLocationLoading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppTheme.colors.accent)
            }
        }
        Divider()
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            val error = state.error
            // Order decides ties. With loading true and an error set, only the spinner shows. An
            // error hides any suggestions still in the state.
            when {
                state.loading -> CircularProgressIndicator(
                    modifier = Modifier.padding(16.dp),
                    color = AppTheme.colors.accent
                )

                error != null -> StyledText(
                    modifier = Modifier.padding(16.dp),
                    text = if (error is DeliveryState.Failure) error.errorMessage
                    else stringResource(R.string.nothing_found),
                    style = AppTheme.typography.body,
                )

                else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // No key is given, so rows are tracked by their position in the list.
                    items(state.suggestions) { suggestion ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(enabled = state.searchBarEnabled) {
                                    dispatch(LocationSuggesterAction.SelectSuggestion(suggestion))
                                }
                        ) {
                            StyledText(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                                text = suggestion.address,
                                style = AppTheme.typography.body,
                            )
                            // A divider follows every row, the last one included.
                            Divider()
                        }
                    }
                }
            }
        }
    }
}
