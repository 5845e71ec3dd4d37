/*
 * Builds the composable body for the recipe navigation destination from its back-stack entry. The
 * recipe id and one-shot flags are read from that entry, and a RecipeStore scoped to the entry is
 * obtained from Koin. Its state is collected on every recomposition. Separate effects handle the
 * add-to-cart flags, actions saved for after sign-in, the basket dialog or snackbar, and the
 * screen-open analytics. The result is rendered by recipeContent with a handler that forwards view
 * events to dispatchRecipeEffect. CollectRecipeEffects consumes the store's effect stream, and
 * content() hands the lambda to the navigation graph.
 */
package app.recipe3

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.analytics2.CommentEventListener
import app.analytics2.EventSender
import app.analytics2.ItemListener
import app.analytics2.OpenScreenTracker
import app.analytics2.ProfileAnalytics
import app.analytics2.ReactionListener
import app.analytics2.ShoppingListEvent as ShoppingListAnalytics
import app.article.ContentType
import app.article.ContentKeys.contentKey as contentKeyOf
import app.toggle.ToggleState
import auth.ui.AuthStartingManager
import app.author.FollowingState
import analyticsevents.AnalyticsEvent2
import android.app.Activity
import app.analytics2.AuthAnalytics
import app.ui.LocalActivity
import app.navigation2.ArgName
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.nutriscore.NutriScoreConsent
import app.readmore.ReadMoreMaterial
import app.recipe.details.RecipeState
import app.recipe.effects.RecipeEffect2 as RecipeViewEvent
import app.recipe.effects.dispatchRecipeEffect
import app.recipe.effects.handleReadMoreEffect
import app.recipe.ui.CollectRecipeEffects
import app.recipe.ui.recipeContent
import app.recipestatus.RecipeStatus
import app.config.ConfigRepository
import app.snackbar.GlobalSnackbarDelegate
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.snackbar.SnackbarType
import app.snackbar.LocalGlobalSnackbarDelegate
import authstate.rememberIsAuthorized as collectValue
import app.core3.TrackScreenContent
import app.screens.Screen
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.x5.feature_recipe.mvi.RecipeAction
import ru.x5.feature_recipe.mvi.RecipeStore
import app.recipe3.RecipeNavigator
import app.recipe.res.RecipeStrings
import app.preferences.StateHolder
import app.feed.EventTracker
import app.analytics2.ProfileAnalytics as ProfileTracker

object ComposableSingletons {

    /**
     * Wraps the host context as the only injection parameter for RecipeNavigator.
     */
    private fun factory(context: Activity): ParametersHolder {
        // Koin matches parameters by position, so the activity is the first and only value the
        // RecipeNavigator definition receives.
        val factory = parametersOf(context)
        return factory
    }

    /**
     * If the entry carries no arguments bundle, the whole block is skipped and the destination
     * draws nothing.
     */
    private val recipeScreen: @Composable (NavBackStackEntry) -> Unit = { bsEntry: NavBackStackEntry ->
        bsEntry.arguments?.let { bundle ->
            val recipeId = bundle.getInt(ArgName.RECIPE_ID.key)
            // A missing saved-state value counts as false, so entries created without this key
            // behave as a normal recipe open.
            val isFromVideoClips =
                bsEntry.savedStateHandle.get<Boolean>("isFromVideoClips") ?: false

            val context2 = LocalActivity.current
            // The navigator is built with the current activity and then passed into the store, so
            // the store's navigation acts on this host.
            val addProductButton = koinInject<RecipeNavigator>(parameters = { factory(context2) })

            // Scoping to the back-stack entry keeps one store per entry, so state survives
            // recomposition and configuration change for as long as the entry lives. The getInt
            // value falls back to 0 when the key is absent.
            val recipeStore = koinViewModel<RecipeStore>(
                viewModelStoreOwner = bsEntry,
                parameters = { factoryWithArgs(recipeId, addProductButton, isFromVideoClips) }
            )

            // read and clear one-shot flags
            val shouldAddProductsToShoppingListValue =
                bsEntry.savedStateHandle.remove<Boolean>("addToCart")
            // remove returns the value only on the first composition and null afterwards, so later
            // recompositions see null for both flags.
            val productsAddedSuccessfullyValue =
                bsEntry.savedStateHandle.remove<Boolean>("productsAddedSuccessfully")

            val scaffoldState = rememberScaffoldState()
            val snackbarDelegate: GlobalSnackbarDelegate = LocalGlobalSnackbarDelegate.current
            val itemListener = koinInject<ItemListener>()
            val configRepository = koinInject<ConfigRepository>()
            val authorizationState = koinInject<ToggleState>()
            val analytics = koinInject<CommentEventListener>()
            val reactionListener = koinInject<ReactionListener>()
            val eventSender = koinInject<StateHolder>()
            val linkProcessor = koinInject<LinkProcessor>()
            val uriNavigator = koinInject<AuthAnalytics>()
            val screenTracker = koinInject<OpenScreenTracker>()
            // isUserAuthorized is keyed into the handler and the post-auth effect, so a sign-in
            // change rebuilds one and restarts the other.
            val isUserAuthorized: Boolean = collectValue(authorizationState)
            // The config may still be null here; the shop flag below then falls back to true.
            val config = configRepository.config.collectAsState().value
            // the flag is on unless the config says otherwise
            val isRecipeEnabled = config?.shop?.isActive ?: true
            val authStartingManager = koinInject<AuthStartingManager>()

            // Each new store state triggers recomposition, and the remember keys and effects below
            // react to it.
            val recipeState: RecipeState = recipeStore.state.stateFlow.collectAsState().value

            val profileAnalytics = koinInject<ProfileAnalytics>()
            val shoppingListAnalytics = koinInject<ShoppingListAnalytics>()

            // The handler is rebuilt only when recipe state, authorization or the shop flag
            // changes; the other captured values are those from that rebuild.
            val handleViewEvent = remember(recipeState, isUserAuthorized, isRecipeEnabled) {
                { event: RecipeViewEvent ->
                    dispatchRecipeEffect(
                        event,
                        recipeState,
                        recipeStore,
                        EventHandlerProvider().eventHandler,
                        isUserAuthorized,
                        isRecipeEnabled,
                        itemListener,
                        context2,
                        uriNavigator,
                        recipeId,
                        analytics,
                        reactionListener,
                        eventSender,
                        linkProcessor,
                        authStartingManager,
                        profileAnalytics,
                        shoppingListAnalytics
                    )
                }
            }

            //track view screen event
            TrackScreenContent(Screen.RECIPE, broadcast = false)

            // Keyed on Unit, so it runs once per entry into composition and captures the
            // first-composition flag values before remove clears them to null.
            LaunchedEffect(Unit) {
                if (shouldAddProductsToShoppingListValue == true) {
                    recipeStore.dispatch(RecipeAction.OrderProducts)
                }
                if (productsAddedSuccessfullyValue == true) {
                    recipeStore.dispatch(RecipeAction.ProductsAdded)
                }
            }
            //perform user action if the user authorized
            LaunchedEffect(isUserAuthorized) {
                // The saved action is removed when it is read, so it runs once even if
                // authorization later toggles and this effect restarts.
                if (isUserAuthorized) {
                    val userAuthorizedAction =
                        bsEntry.savedStateHandle.remove<PostAuthAction>("post_auth_action")
                    userAuthorizedAction?.let {
                        when (it) {
                            is PostAuthAction.AddProductsToShoppingList -> {
                                // The route is built from the id in the loaded recipe state, while
                                // the comment route below uses the id from the navigation
                                // arguments.
                                NavDispatcher.navigate(
                                    Route.AdditionToShoppingList.buildPath(
                                        recipeState.recipe.id
                                    )
                                )
                            }

                            is PostAuthAction.OpenLocation -> {
                                // The location and analytics location stored before sign-in are
                                // passed through unchanged to the store action.
                                recipeStore.dispatch(
                                    RecipeAction.OnClickFavorite(
                                        it.location,
                                        it.analyticsLocation
                                    )
                                )
                            }

                            is PostAuthAction.RemoveUserRate -> {
                                recipeStore.dispatch(
                                    RecipeAction.RatingAction.RemoveRating
                                )
                            }

                            is PostAuthAction.IndexAction -> {
                                recipeStore.dispatch(
                                    RecipeAction.RatingAction.SetupUserRate(
                                        it.index
                                    )
                                )
                            }

                            is PostAuthAction.IdAction -> {
                                //send analytics
                                val contentType = ContentType.RECIPE
                                // The content key pairs the RECIPE type with the argument recipe
                                // id, and the same pair goes to both the analytics event and the
                                // route.
                                val contentKey = contentKeyOf(
                                    contentType,
                                    recipeId
                                )
                                val screen = Screen.RECIPE
                                val location = AnalyticsEvent2.Location.RATE_BOTTOM
                                val event = AnalyticsEvent2(
                                    contentKey = contentKey,
                                    location = location,
                                    screen = screen
                                )
                                // The analytics event is sent before navigation, so it is recorded
                                // even if the bottom sheet fails to open.
                                analytics.onAdLoaded(event)
                                NavDispatcher.navigateTo(
                                    Route.CommentRatingBottomSheet.buildPath(
                                        contentType.value,
                                        recipeId,
                                        it.itemId
                                    )
                                )
                            }

                            is PostAuthAction.FollowToUserProfile -> {
                                // The follow state is rebuilt from the author id and follow flag
                                // saved before sign-in, together with the material id and type.
                                recipeStore.dispatch(
                                    RecipeAction.OnSubscribeClick(
                                        FollowingState(
                                            it.authorId,
                                            it.isFollow
                                        ),
                                        it.materialId,
                                        it.materialType
                                    )
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }

            // stringResource is composable, so the text is resolved here; the effect coroutine
            // below could not call it.
            val addedToCartText = stringResource(RecipeStrings.productsAdded)
            // The host state from rememberScaffoldState stays the same instance, so this runs once
            // per composition entry. If products were added and the basket dialog has not been
            // shown, the dialog opens; otherwise the snackbar appears. When the flag is null,
            // neither happens.
            LaunchedEffect(scaffoldState.snackbarHostState) {
                //show snackbar when products are added successfully or open the ToBasket BS
                if (productsAddedSuccessfullyValue == true && recipeState.details.basketDialogShown
                        .not()
                ) {
                    recipeStore.dispatch(RecipeAction.ToBasketDialogAction.OnShow)
                } else if (productsAddedSuccessfullyValue == true) {
                    snackbarDelegate.show(
                        SnackbarState(
                            type = SnackbarType.DEFAULT,
                            message = addedToCartText
                        )
                    )
                }
            }

            // Keyed on isLoaded, so the effect also runs while the value is false but only sends
            // when it is true. If isLoaded returns to true after being false, the event is sent
            // again.
            LaunchedEffect(recipeState.details.isLoaded) {
                //send screen analytics once the recipe is loaded
                if (recipeState.details.isLoaded) {
                    // Consent counts only when it equals Given; any other consent value sends
                    // false.
                    val isNutriScoreConsent = recipeState.info.nutriScore.consent ==
                            NutriScoreConsent.Given
                    val contentKey = contentKeyOf(
                        ContentType.RECIPE,
                        recipeState.recipe.id
                    )
                    val rating = recipeState.info.rating.value
                    screenTracker.openScreen(
                        screen = Screen.RECIPE,
                        contentKey = contentKey,
                        rating = rating,
                        commentsCount = recipeState.info.commentsCount,
                        stepsCount = recipeState.details.stepsCount,
                        name = recipeState.recipe.name,
                        isAvailable = recipeState.info.status == RecipeStatus.Available,
                        isNutriScoreConsent = isNutriScoreConsent,
                        tags = recipeState.details.tags
                    )
                }
            }

            // The dialog needs both the limited flag and more than three attempts: with attempts 4
            // it shows, with 3 it does not.
            if (recipeState.info.rating.isLimited) {
                val parametersCount = recipeState.info.rating.attempts
                if (parametersCount > 3) {
                    LimitReachedDialog()
                }
            }

            // Remembered per store, so the same lambda instance is passed to recipeContent on
            // every recomposition until the store changes.
            val errorDialogListener = remember(recipeStore) {
                { event: ReadMoreMaterial -> dispatchEvent(recipeStore, event) }
            }
            val observeScreen = remember(recipeStore) {
                { clearBlockCommentError(recipeStore) }
            }
            // recipeContent receives this composition's state and auth flag, along with the
            // remembered callbacks.
            recipeContent(
                recipeState,
                isUserAuthorized,
                handleViewEvent,
                scaffoldState,
                errorDialogListener,
                observeScreen
            )
            // Effects emitted by the store are consumed here for as long as this destination stays
            // in composition.
            CollectRecipeEffects(recipeStore.effects)
        }
    }

    /**
     * Lets the read-more material handle its own effect against the store.
     */
    private fun dispatchEvent(recipeStore: RecipeStore, event: ReadMoreMaterial) {
        event.handleReadMoreEffect(recipeStore)
    }

    /**
     * Dispatches an action to clear the block comment error.
     *
     * @param recipeStore The RecipeStore instance used for dispatching actions.
     */
    private fun clearBlockCommentError(recipeStore: RecipeStore) {
        recipeStore.dispatch(RecipeAction.CommentAction.ClearBlockCommentError)
    }

    /**
     * The screen's argument order for RecipeEffect2.dispatchRecipeEffect (RecipeEffectDispatcher):
     * isRecipeEnabled is its areProductsOrdered flag, the preferences holder its
     * userPreferencesManager.
     */
    private fun dispatchRecipeEffect(
        event: RecipeViewEvent,
        recipeState: RecipeState,
        recipeStore: RecipeStore,
        eventTracker: EventTracker,
        isUserAuthorized: Boolean,
        isRecipeEnabled: Boolean,
        itemListener: ItemListener,
        activity: Activity,
        uriNavigator: AuthAnalytics,
        recipeId: Int,
        analytics: CommentEventListener,
        reactionListener: ReactionListener,
        userPreferencesManager: StateHolder,
        linkProcessor: LinkProcessor,
        authStartingManager: AuthStartingManager,
        profileAnalytics: ProfileTracker,
        shoppingListAnalytics: ShoppingListAnalytics,
    ) = event.dispatchRecipeEffect(
        recipeState, recipeStore, eventTracker, isUserAuthorized, isRecipeEnabled, itemListener, activity,
        authStartingManager, recipeId, analytics, reactionListener, uriNavigator, linkProcessor,
        userPreferencesManager, shoppingListAnalytics, profileAnalytics,
    )

    // Function to provide the lambda for composition
    fun content(): @Composable (NavBackStackEntry) -> Unit = recipeScreen

    /**
     * The argument order must match the positional parameters of the RecipeStore Koin definition:
     * id, then navigator, then the video-clips flag.
     */
    private fun factoryWithArgs(
        recipeId: Int,
        addProductButton: RecipeNavigator,
        isFromVideoClips: Boolean
    ): ParametersHolder {
        val factoryWithArgs = parametersOf(recipeId, addProductButton, isFromVideoClips)
        return factoryWithArgs
    }

}
