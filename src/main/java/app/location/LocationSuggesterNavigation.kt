package app.location

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.core3.TrackScreenContent
import app.core3.composable
import app.location2.AnalyticsAddressListener
import app.location3.LocationSuggesterState
import app.navigation2.LocationSuggester
import app.navigation2.NavDispatcher
import app.screens.Screen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.x5.feature_location.location_suggester.mvi.LocationSuggesterAction
import ru.x5.feature_location.location_suggester.mvi.LocationSuggesterStore

/**
 * Registers the delivery-address picker (LocationSuggester.route, opened by the cart, the store
 * catalog and the "choose delivery address" sheet). LocationSuggester.buildRoute() with the default
 * empty feed id gives "location_suggester/false/", which the two-argument pattern does not match
 * (a path argument cannot be empty), so that form is registered too, with the feed id empty.
 */
fun NavGraphBuilder.locationSuggesterNavigation() {
    composable(
        route = LocationSuggester.route,
        arguments = listOf(
            navArgument("addToCart") { type = NavType.BoolType },
            navArgument("analyticsFeedId") { type = NavType.StringType },
        ),
    ) { entry -> LocationSuggesterDestination(entry) }
    composable(
        route = "location_suggester/{addToCart}/",
        arguments = listOf(
            navArgument("addToCart") { type = NavType.BoolType },
            navArgument("analyticsFeedId") { type = NavType.StringType; defaultValue = "" },
        ),
    ) { entry -> LocationSuggesterDestination(entry) }
}

@Composable
private fun LocationSuggesterDestination(entry: NavBackStackEntry) {
    TrackScreenContent(Screen.LOCATION)
    val addToCart = entry.arguments?.getBoolean("addToCart", false) == true
    val addressField = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
    // The store sets the field's text itself when it fills in the stored or the detected address.
    val updateTextFieldValue: (Any?) -> Any? = { text ->
        val value = text?.toString().orEmpty()
        addressField.value = TextFieldValue(value, TextRange(value.length))
    }
    // LocationModule takes the initial state, the text-field updater and the router, in this order;
    // the router closes the screen once an address is saved and hands the flags back.
    val store = koinViewModel<LocationSuggesterStore> {
        parametersOf(LocationSuggesterState(), updateTextFieldValue, AnalyticsAddressListener(addToCart))
    }
    val state = store.state.collectAsState().value
    LaunchedEffect(Unit) {
        if (!state.isSuccess) store.dispatch(LocationSuggesterAction.Load)
    }
    LocationSuggesterScreen(
        state = state,
        address = addressField.value,
        onAddressChange = { value ->
            val changed = value.text != addressField.value.text
            addressField.value = value
            if (changed) store.dispatch(LocationSuggesterAction.EditAddress(value.text))
        },
        dispatch = store::dispatch,
        onBack = NavDispatcher::navigateBack,
    )
}
