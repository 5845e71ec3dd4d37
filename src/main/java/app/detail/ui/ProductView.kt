/*
 * Renders the product detail screen from a ProductStore's state and turns every user action into a
 * ProductEvent passed to the event callback. ProductView collects the store's state, reports the
 * screen to the tracker once loading succeeds, and may show a global snackbar when comments are
 * blocked. It then wraps a single body in ProductScaffold. The body is picked in a fixed order:
 * error, loading, age confirmation, then the product content. ProductScaffold supplies the top
 * bar, whose favorite and share actions appear only while the state is successful.
 */
package app.detail.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import app.pelnefen.AgeConfirmationResult
import app.materials.ui.MaterialAgeConfirmationView
import analytics.ClickLocation
import app.auth.AuthRequiredView
import app.article.ContentType
import app.content.buildContentKey
import app.design.FavoriteButton
import app.design.FoodTopAppBar
import app.error.ErrorView
import app.favorite.NotifyAuthChanged
import app.loading.LoadingView
import app.snackbar.LocalGlobalSnackbarDelegate
import app.resources.R
import app.error.AppError
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.snackbar.ProductErrorLevel
import app.snackbar.GlobalSnackbarState as SnackbarState
import app.theme.FoodTheme
import app.tracking.ScreenTracker
import org.koin.compose.koinInject
import product.AuthSource
import product.ProductEvent
import product.ProductState
import product.ProductStore

/**
 * View should propagate all the necessary actions to store so it may change the state.
 *
 * @param store store of [ProductState]
 * @param event dispatches an [ProductEvent]
 * @see [ProductStore]
 */
@Composable
internal fun ProductView(
    store: ProductStore,
    event: (ProductEvent) -> Unit,
    navigateLink: () -> Unit = {},
    editProduct: () -> Unit = {},
    notifyAuthChanged: (NotifyAuthChanged) -> Unit = {},
    contentFlag: Boolean,
    closeProduct: () -> Unit = {},
) {
    // Subscribes to the store's state so that each new state recomposes this view; .value is the
    // snapshot used for the rest of this pass.
    val state = store.stateHolder.state.collectAsState().value
    // Resolves the tracker from the Koin container rather than taking it as a parameter.
    val screenTracker: ScreenTracker = koinInject()

    // Reports the product screen once the product has been loaded
    LaunchedEffect(state.isSuccess) {
        // The effect is keyed on isSuccess, so it restarts whenever the flag flips. This check
        // makes only the false→true change send a report; a later true→false restart does nothing.
        if (state.isSuccess) {
            screenTracker.trackScreen(
                screen = Screen.PRODUCT,
                contentKeys = buildContentKey(ContentType.PRODUCT, state.productId),
                commentCount = state.totalComments,
                url = state.url,
                value = state.totalFavorite,
            )
        }
    }

    if (state.isBlockCommentError) {
        // The strings are resolved here because stringResource is composable and cannot be called
        // inside the LaunchedEffect body. Both the action and the dismissal close the product.
        val snackbarState = SnackbarState(
            level = ProductErrorLevel.ERROR,
            message = stringResource(R.string.snackbar_error_message),
            actionLabel = stringResource(R.string.snackbar_error_action).uppercase(),
            onActionClick = closeProduct,
            onDismiss = closeProduct,
            isRetryAction = true,
        )
        // Shown once each time isBlockCommentError becomes true, not on every recomposition.
        val snackbarDelegate = LocalGlobalSnackbarDelegate.current
        // The coroutine captures the snackbarState built when this branch first composed;
        // instances rebuilt on later recompositions are not shown.
        LaunchedEffect(Unit) {
            snackbarDelegate.show(snackbarState)
        }
    }

    ProductScaffold(state = state, event = event) {
        when {
            // The error check comes first, so an error wins even if loading is also set. An
            // authorization failure gets a login prompt, and every other error gets the generic
            // view with retry and secondary actions.
            state.error != null -> when (state.error) {
                is AppError.NotAuthorizedFailure -> AuthRequiredView(
                    title = stringResource(R.string.not_authorized_title),
                    message = stringResource(R.string.not_authorized_message),
                    screen = Screen.PRODUCT,
                    buttonText = stringResource(R.string.not_authorized_button),
                    onButtonClick = { event(ProductEvent.LoginClick(AuthSource.EXCEPTION)) },
                )
                else -> ErrorView(
                    data = state.error,
                    onRetryClick = { event(ProductEvent.RetryClick) },
                    onSecondaryClick = { event(ProductEvent.ErrorActionClick) },
                )
            }
            // This branch is reached only when there is no error.
            state.loading -> LoadingView()
            // Age confirmation is asked for only after loading has ended without an error, and it
            // blocks the content until answered.
            state.isShouldRequestAgeConfirmation -> MaterialAgeConfirmationView { result ->
                when (result) {
                    // The view only reports the choice; the store decides how the state changes.
                    AgeConfirmationResult.Confirmed -> event(ProductEvent.AgeConfirmed)
                    AgeConfirmationResult.Declined -> event(ProductEvent.AgeDeclined)
                }
            }
            else -> ProductContent(
                state,
                navigateLink,
                editProduct,
                event,
                notifyAuthChanged,
                contentFlag,
            )
        }
    }
}

/**
 * Material [Scaffold] with the product top app bar.
 */
@Composable
internal fun ProductScaffold(
    state: ProductState,
    event: (ProductEvent) -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The caller's content receives the Scaffold's padding values unchanged.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = FoodTheme.colors.background,
        topBar = {
            FoodTopAppBar(
                navigationIconColorFilter = ColorFilter.tint(FoodTheme.colors.iconPrimary),
                onNavigationClick = { event(ProductEvent.BackClick) },
                actions = {
                    if (state.isSuccess) {
                        // The icon reflects state.isFavoriteIntent, and a click sends a
                        // FavoriteClick event.
                        FavoriteButton(
                            Modifier.align(Alignment.CenterVertically),
                            state.isFavoriteIntent,
                        ) {
                            // Both location arguments tag the click as coming from the navigation
                            // bar.
                            event(ProductEvent.FavoriteClick(ClickLocation.NAVBAR, AnalyticsLocation.NAVBAR))
                        }

                        IconButton(
                            onClick = {
                                val url = state.url
                                if (url != null) {
                                    // The url is copied to a local value so the null check holds.
                                    // When no url is set, tapping share sends no event.
                                    event(ProductEvent.ShareClick(url, ClickLocation.NAVBAR))
                                }
                            },
                        ) {
                            Icon(Icons.Default.Share, contentDescription = null)
                        }
                    }
                },
            )
        },
        content = content,
    )
}
