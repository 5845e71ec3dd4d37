/*
 * Builds the article destination from a navigation back stack entry. It reads the article id from
 * the entry's arguments, then injects an Authorizer with the host activity as a Koin parameter. It
 * creates an ArticleStore view model from the id and that Authorizer, and also injects a
 * subscription toggle, listeners and remote config. A LaunchedEffect keyed on the toggle
 * dispatches the action saved on the entry under post_auth_action to the store, to analytics or to
 * navigation. Everything is then passed to showArticleScreen.
 */
package app.article.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import app.analytics2.CommentEventListener
import app.analytics2.ItemListener
import app.article.ContentKeys
import app.article.ContentType
import app.article2.Authorizer
import app.author.FollowingState
import app.config.ConfigRepository
import app.core3.TrackScreenContent
import analyticsevents.AnalyticsEvent2
import app.navigation2.ArgName
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.screens.Screen
import app.toggle.ToggleState
import app.toggle.value
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.x5.feature_article.mvi.ArticleAction
import ru.x5.feature_article.mvi.ArticleStore

/**
 * Destination content that hands the back stack entry straight to articleScreen.
 */
internal val composableLambda: @Composable (NavBackStackEntry) -> Unit = { bsEntry -> articleScreen(bsEntry) }

/**
 * Koin parameters for resolving the Authorizer, holding only the activity.
 */
internal fun articleNavigation(
    activity: ComponentActivity,
): ParametersHolder = wrapNavigation(activity)

@Composable
internal fun articleScreen(bsEntry: NavBackStackEntry) = buildArticleScreen(bsEntry)

/**
 * Koin parameters for creating the ArticleStore: the article id first, then the Authorizer.
 */
internal fun articleRoute(
    articleId: Int,
    auth: Authorizer,
): ParametersHolder = wrapNavigationWithId(articleId, auth)

private fun wrapNavigation(
    activity: ComponentActivity,
): ParametersHolder = parametersOf(activity)

private fun wrapNavigationWithId(
    articleId: Int,
    auth: Authorizer,
): ParametersHolder = parametersOf(articleId, auth)

@Composable
private fun buildArticleScreen(bsEntry: NavBackStackEntry) {
    // Throws if the entry carries no arguments bundle.
    val bundle = bsEntry.arguments!!
    // getInt yields 0 when the key is absent, so a missing id reads as article 0.
    val articleId = bundle.getInt(ArgName.ARTICLE_ID.key)
    // The cast throws if the composition's context is not itself a ComponentActivity, for example
    // a wrapping context.
    val activity = LocalContext.current as ComponentActivity
    val auth = koinInject<Authorizer> { articleNavigation(activity) }
    // koinViewModel keeps one store per view-model owner, normally this back stack entry, so the
    // parameter lambda only matters when the store is first created.
    val articleStore = koinViewModel<ArticleStore> { articleRoute(articleId, auth) }
    // Its value keys the effect below and is also forwarded to the screen.
    val canSubscribe = koinInject<ToggleState>().value()

    val adListener = koinInject<CommentEventListener>()
    val linkProcessor = koinInject<LinkProcessor>()

    TrackScreenContent(Screen.ARTICLE)

    LaunchedEffect(canSubscribe) {
        if (!canSubscribe) return@LaunchedEffect
        // Does nothing while canSubscribe is false. Reruns whenever canSubscribe changes, then
        // dispatches, once, the action it removes from this entry's saved "post_auth_action". No
        // stored action does nothing.
        when (val action = bsEntry.savedStateHandle.remove<PostAuthAction>("post_auth_action")) {
            is PostAuthAction.OpenLocation -> {
                // The location fields from the saved action are passed unchanged to the favorite
                // click.
                articleStore.onAction(
                    ArticleAction.ClickToFavorite(
                        location = action.location,
                        analyticsLocation = action.analyticsLocation
                    )
                )
            }

            is PostAuthAction.RemoveUserRate -> articleStore.onAction(ArticleAction.RatingAction.RemoveRating)

            is PostAuthAction.IndexAction ->
                articleStore.onAction(ArticleAction.RatingAction.SetupUserRate(action.index))

            is PostAuthAction.IdAction -> {
                // Logs the rating event for this article, keyed by ContentKeys.keyFor(ARTICLE,
                // articleId), before the sheet opens.
                adListener.onAdLoaded(
                    AnalyticsEvent2(
                        contentKey = ContentKeys.keyFor(ContentType.ARTICLE, articleId),
                        location = AnalyticsEvent2.Location.RATE_BOTTOM,
                        screen = Screen.ARTICLE
                    )
                )
                // The path combines the content type value, the article id and the item id from
                // the saved action.
                NavDispatcher.navigateTo(
                    Route.CommentRatingBottomSheet.buildPath(
                        ContentType.ARTICLE.value,
                        articleId,
                        action.itemId
                    )
                )
            }

            is PostAuthAction.FollowToUserProfile -> {
                // The saved author id and follow flag become the FollowingState, materialId is
                // sent as productId and materialType as title.
                articleStore.onAction(
                    ArticleAction.OnSubscribeClick(
                        source = FollowingState(
                            authorId = action.authorId,
                            isFollow = action.isFollow
                        ),
                        productId = action.materialId,
                        title = action.materialType,
                    )
                )
            }

            is PostAuthAction.AddProductsToShoppingList -> Unit

            else -> Unit
        }
    }

    // collectAsState recomposes this screen whenever the config flow emits, and the value can be
    // null.
    val config = koinInject<ConfigRepository>().config.collectAsState().value
    // Falls back to true when config or authConfig is null. For example, a null config gives true,
    // while active = false gives false.
    val isAuthConfigEnabled = config?.authConfig?.active ?: true
    val itemListener = koinInject<ItemListener>()

    // auth here is the same instance that was given to the store.
    showArticleScreen(
        articleStore = articleStore,
        linkProcessor = linkProcessor,
        auth = auth,
        articleId = articleId,
        itemListener = itemListener,
        canSubscribe = canSubscribe,
        isAuthConfigEnabled = isAuthConfigEnabled,
    )
}
