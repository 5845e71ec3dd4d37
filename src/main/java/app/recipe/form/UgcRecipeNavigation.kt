/*
 * Builds the nested navigation graph for the user recipe form and the main form screen inside it,
 * which only shows the form to authorized users and a login prompt to others. The screen decodes
 * an optional promo code from its route, sends it once to the promo code form, and on each
 * recomposition moves results left in its back stack entry's saved state (promo code, email,
 * kitchen, ingredient, picked image) into the UgcRecipeStore. The saved-state keys
 * "promo_code_used", "edit_promo_code" and "check_promo_code" are shared between the screen's
 * launch effect, the web view return path and the promo code callbacks. Form callbacks go through
 * NavDispatcher, passing the current store state where a route or saved value needs it.
 */
package app.recipe.form

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.toggle.ToggleState
import authstate.rememberIsAuthorized
import auth.ui.AuthStartingManager
import app.core3.TrackScreen
import app.core3.composable as composableScreen
import app.ingredients.ui.UgcRecipeView
import app.kitchen2.NationalKitchen
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.ScreenName
import app.navigation2.Route as NavRoute
import app.preview.NotAuthorizedScreen
import app.ugc.addComposeContent
import app.measure.registerMeasureRoute
import app.kitchen.addNavigation
import app.recipe.form.preview.navigate
import ugc.products.applyDefaultProductStyle
import app.promocode.UgcPromoCode
import app.fillemail.addStoreCartDestination
import app.recipe.form.webview.addWebViewScreen
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.ui.R as UiR
import app.ui.ingredient.UgcIngredient
import app.ui.ingredient.ingredientScreen as addIngredientScreen
import app.ui.LocalActivity
import java.util.Base64
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel

/**
 * Puts the main screen and the sub-screens it opens into one graph, so navigating to
 * NavRoute.UgcRecipe.path lands on Route.Main.route.
 */
fun NavGraphBuilder.buildUgcRecipeGraph() {
    val startDestination = Route.Main.route
    val destinationRoute = NavRoute.UgcRecipe.path

    NavGraphBuilder(provider, startDestination, destinationRoute).apply {
        ugcRecipeMainScreen()
        addNavigation()
        applyDefaultProductStyle()
        addIngredientScreen()
        registerMeasureRoute()
        navigate(this)
        addStoreCartDestination()
        addComposeContent()
        addWebViewScreen(this)
    }.also {
        // Adds the finished nested graph to the outer builder; until then none of the
        // registrations above are reachable.
        destination(it)
    }
}

/**
 * True for the five listed form routes, or for any route starting with the UGC_RECIPE screen name.
 */
fun isUgcRecipeRoute(route: String): Boolean {
    return route == Route.Main.route ||
        route == Route.PickKitchen.route ||
        route == Route.PickIngredient.route ||
        route == Route.PickMeasure.route ||
        route == Route.PickProduct.route ||
        route.startsWith(ScreenName.UGC_RECIPE.value)
}

fun NavGraphBuilder.ugcRecipeMainScreen() {
    val navigationEvents = NavDispatcher.entryStream
    val startDestination = Route.Main.route
    // The promo code argument is nullable, so the main route also opens without a promo code.
    val arg =
        navArgument(ArgName.PROMO_CODE.key) {
            type = ArgName.PROMO_CODE.navType
            nullable = true
        }

    composableScreen(
        route = startDestination,
        arguments = listOf(arg),
    ) { bsEntry ->
        UgcRecipeMainScreen(navigationEvents, bsEntry)
    }
}

private fun navigateToIngredientIds(
    state: SendingRecipeState,
) {
    // A null at any step gives an empty list; ingredients with product ids 3 and 7 give [3, 7] for
    // the picker route.
    val ids = state.recipe?.ingredients?.ingredients?.map { it.product.id } ?: emptyList()

    NavDispatcher.navigateTo(Route.PickIngredient.buildRoute(ids))
}

private fun navigateToEmailEdit(
    state: SendingRecipeState,
) {
    // A missing email is stored as an empty string, so the email screen always finds the key set.
    val email = state.recipe?.email?.text?.value ?: ""
    NavDispatcher.setCurrentSavedState("edit_email", email)
    NavDispatcher.navigateTo(Route.FillEmail.route)
}

/**
 * Only a return from "webView" with a pending "openFillPromoCode" value reopens the promo code
 * form. Removing the value means the redirect happens once per value.
 */
private fun restorePromoCode(bsEntry: NavBackStackEntry, tab: Any?) {
    if (tab as? String == "webView") {
        bsEntry.savedStateHandle
            .remove<String>("openFillPromoCode")
            ?.let { promo ->
                bsEntry.savedStateHandle["edit_promo_code"] = promo
                bsEntry.savedStateHandle["check_promo_code"] = true

                NavDispatcher.navigateTo(Route.FillPromoCode.buildRoute())
            }
    }
}

@Composable
private fun UgcRecipeMainScreen(
    navigationEvents: Flow<*>,
    bsEntry: NavBackStackEntry,
) {
    // Example: the text "abc" would arrive as "YWJj" and decode back to "abc".
    var promoCodeString = bsEntry.arguments?.getString(ArgName.PROMO_CODE.key)
    // An unfilled route placeholder or the literal "null" means no promo code was passed
    if (promoCodeString == "{" + ArgName.PROMO_CODE.key + "}" || promoCodeString == "null") {
        promoCodeString = null
    }
    val promoCode = promoCodeString?.let {
        // Decodes URL-safe Base64 into UTF-8 text. A value that is not valid Base64 makes the
        // decoder throw IllegalArgumentException, and such a value is treated as no promo code.
        try {
            String(Base64.getUrlDecoder().decode(it), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    val authorizationState = koinInject<ToggleState>()
    // The hosting activity must be a ComponentActivity, otherwise the cast throws
    // ClassCastException.
    val activity = LocalActivity.current as ComponentActivity
    val authStartingManager = koinInject<AuthStartingManager>()
    val isAuthorized = rememberIsAuthorized(authorizationState)

    TrackScreen(Screen.UGC_RECIPE_MAIN_SCREEN)

    if (isAuthorized) {
        // Keyed on Unit, the effect runs each time this branch enters composition. The
        // "promo_code_used" flag keeps a promo code from the route from sending the user to the
        // promo form again when they come back.
        LaunchedEffect(Unit) {
            if (
                bsEntry.savedStateHandle.get<Boolean>("promo_code_used") != true &&
                !promoCode.isNullOrBlank()
            ) {
                bsEntry.savedStateHandle["edit_promo_code"] = promoCode
                bsEntry.savedStateHandle["check_promo_code"] = true
                bsEntry.savedStateHandle["promo_code_used"] = true
                NavDispatcher.navigateWithArgs(Route.FillPromoCode.buildRoute(true))
            }
        }

        // The value is thrown away; reading it only subscribes the screen, so each new navigation
        // event recomposes it and re-reads the saved-state results below.
        navigationEvents.collectAsState(initial = null).value

        val mealkitViewModel = koinViewModel<UgcRecipeStore>()

        val pickedImageUri = bsEntry.savedStateHandle.get<String>("picked_image_uri")

        // remove both reads and clears the result, so each returned promo code or email reaches
        // the store only once.
        bsEntry.savedStateHandle.remove<UgcPromoCode>("promo_code_key")
            ?.let {
                mealkitViewModel.handleEvent(FormAction.PromoCodeAdd(it))
            }
        bsEntry.savedStateHandle.remove<String>("email")?.let {
            mealkitViewModel.handleEvent(FormAction.SetEmail(it))
        }

        // Checks where the user came back from before the other results are read, so a pending web
        // view promo code is routed first.
        bsEntry.setFromResult()

        val kitchenResult = bsEntry.savedStateHandle.get<NationalKitchen>("kitchen")
        val ingredientResult = bsEntry.savedStateHandle.get<UgcIngredient>("ingredient")

        // The kitchen is not cleared from saved state, so the same value, or null, is sent again
        // on every recomposition.
        mealkitViewModel.handleEvent(FormAction.SetNationalKitchen(kitchenResult))
        if (ingredientResult != null) {
            // Clears the stored ingredient while keeping the local copy, so AddIngredient gets it
            // once and null on later recompositions.
            bsEntry.savedStateHandle.set<UgcIngredient>("ingredient", null)
        }

        mealkitViewModel.handleEvent(FormAction.AddIngredient(ingredientResult))

        if (pickedImageUri != null) {
            mealkitViewModel.handleEvent(FormAction.PickPhotoResult(pickedImageUri))
            bsEntry.savedStateHandle.set<String>("picked_image_uri", null)
        }

        val mealKitRecipeState = mealkitViewModel.stateFlow.collectAsStateWithLifecycle()

        UgcRecipeView(
            mealKitRecipeState.value,
            { NavDispatcher.navigateTo(Route.PickKitchen.route) },
            { navigateToIngredientIds(mealKitRecipeState.value) },
            { NavDispatcher.navigateTo(Route.FillPromoCode.buildRoute()) },
            { navigateToEmailEdit(mealKitRecipeState.value) },
            { mealkitViewModel.clearPromoCode(bsEntry = bsEntry) },
            { applyPromoCodeChange(mealKitRecipeState.value, promoCode, bsEntry) },
            { openImagePicker(activity) },
            { NavDispatcher.popBackStack() },
            { NavDispatcher.navigateTo(NavRoute.UgcUsefulLinksBottomSheet.path) },
            mealkitViewModel::handleEvent,
        )

        // Returning here keeps the login screen below from also being composed for an authorized
        // user.
        UgcRecipeSingleEventHandler(mealkitViewModel.events)
        return
    }

    val title = stringResource(R.string.ugc_recipe_login_title)
    val description = stringResource(UiR.string.login_description)

    NotAuthorizedScreen(
        onLoginClick = {
            authStartingManager.startAuth(
                context = activity,
                location = AnalyticsLocation.STICKY_BUTTON,
                screen = Screen.UGC_RECIPE_MAIN_SCREEN,
            )
        },
        title = title,
        analyticsScreen = Screen.UGC_RECIPE_MAIN_SCREEN,
        description = description,
        onBackClick = { NavDispatcher.popBackStack() },
        toolbarTitle = "",
        showCloseButton = false,
        showBackButton = true,
    )
}

/**
 * Either way the main route is passed into the picker route.
 */
private fun openImagePicker(activity: ComponentActivity) {
    // The system photo picker gets its own route; otherwise fall back to the in-app picker
    if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(activity)) {
        NavDispatcher.navigateWithArgs(NavRoute.PickImageSource.buildPath(Route.Main.route))
        return
    }
    NavDispatcher.navigateTo(NavRoute.PickImage.buildPath(Route.Main.route))
}

private fun NavBackStackEntry.setFromResult() {
    NavDispatcher.getCurrentSavedState("from") { result ->
        restorePromoCode(this, result)
    }
}

/**
 * Does nothing if no promo code is selected. The comparison ignores case: "Save10" against route
 * code "SAVE10" keeps the flag, while "SPRING" sets "promo_code_used" to false.
 */
private fun applyPromoCodeChange(
    mealKitRecipeState: SendingRecipeState,
    promoCode: String?,
    bsEntry: NavBackStackEntry,
) {
    val currentPromoCode = mealKitRecipeState.recipe
        ?.promoCode
        ?.selected
        ?.value
        ?: return

    if (currentPromoCode.text.lowercase() != promoCode?.lowercase()) {
        bsEntry.savedStateHandle["promo_code_used"] = false
    }

    // The selected code is handed to the promo code form through saved state before navigating
    // there.
    NavDispatcher.setCurrentSavedState("edit_promo_code", currentPromoCode.text)
    NavDispatcher.navigateTo(Route.FillPromoCode.buildRoute())
}

private fun UgcRecipeStore.clearPromoCode(
    bsEntry: NavBackStackEntry,
) {
    handleEvent(FormAction.PromoCodeClear)

    // Resetting the flag lets a later entry of the launch effect apply the route's promo code
    // again.
    bsEntry.savedStateHandle["promo_code_used"] = false
}
