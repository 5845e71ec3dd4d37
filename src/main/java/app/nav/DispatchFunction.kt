/*
 * Runs one of many unrelated one-argument bodies, picked by the `kind` given at construction, and
 * casts the argument to the type that body expects, so a wrong argument type for a kind throws a
 * ClassCastException. Most kinds hand the cast value to a helper function and return its result.
 * Kind 15 installs logging handlers into a client plugin scope and, for body logging outside the
 * OkHttp format, attaches a response logger whose filter is another instance built with kind 16.
 * Other kinds walk Android Context wrappers or read and set navigation types.
 */
package app.nav

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavControllerViewModel
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import app.client.HttpCall
import app.comments2.CommentsState
import app.comments.withErrorCleared
import app.comments.withLoading
import app.flow.ClientConfig
import app.flow.FlowErrorHandler
import app.flow.FlowPolicy
import app.flow.FlowRequestHandler
import app.flow.FlowResponseHandler
import app.flow.FlowStateHandler
import app.flow2.PluginInstaller
import app.network.ResponseLogger
import app.flow2.ResponseLoggerConfig
import app.http.ResponseLogHandler
import app.http.shouldSkipLogging
import app.logging.DefaultLogger
import app.plugin.ClientPluginScope
import app.plugin.ResponseLoggerPlugin
import app.profile.single.ProfilePublicState
import app.social.Follower
import app.social.Subscription
import feedback.complaints.MaterialMenuActionsState
import feedback.complaints.clearStateAction
import feedback.complaints.resetState
import followers.FollowersScreenState
import followers.list.FollowersListState
import fridge.recipelist.FridgeRecipeListState
import kotlinx.serialization.json.JsonBuilder
import markup.MarkupText
import app.dispatch6.ProfilePrivateState
import ru.x5.media.config.JsonRemoteConfigSerializer
import ui.geometry.Point

// Runs one of several small function bodies, selected by kind.
class DispatchFunction(val kind: Int) : (Any?) -> Any? {

    /**
     * Kinds 0 through 28 each have their own branch; any other value, negative ones included,
     * reaches the else branch and casts to Follower.
     */
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 uses the event-location setup from the navigation argument helpers, so the
        // argument gets that key's nav type and becomes nullable.
        0 -> (p1 as NavArgumentBuilder).addEventLocation()
        1 -> noopBoolean(p1 as Boolean)
        2 -> fromState(p1 as Point)
        3 -> app.feature_fridge.stateToString(p1 as FridgeRecipeListState)
        4 -> app.location.addToCartArgument(p1 as NavArgumentBuilder)
        5 -> app.location.analyticsFeedIdArgument(p1 as NavArgumentBuilder)
        6 -> app.core2.annotationText(p1 as MarkupText)
        7 -> app.di.describeFormState(p1 as FollowersScreenState)
        8 -> app.di.describeListState(p1 as FollowersListState)
        9 -> app.di.stateToString(p1 as ProfilePrivateState)
        10 -> app.dispatch.describeState(p1 as ProfilePublicState)
        // Kind 11 ignores the first element and returns the second as decimal text, so Pair("a",
        // 42L) gives "42".
        11 -> (p1 as Pair<*, Long>).second.toString()
        12 -> app.helpers.invokeFlag(p1 as Boolean)
        13 -> app.helpers.previewPushEnabled(p1 as Boolean)
        14 -> JsonRemoteConfigSerializer.configureJson(p1 as JsonBuilder)
        15 -> {
            val scope = p1 as ClientPluginScope
            val config = scope.pluginConfig as ClientConfig
            // Uses a DefaultLogger when the config has no logger.
            val logger = config.logger ?: DefaultLogger(29)
            val level = config.level
            val headers = config.headers
            val interceptors = config.interceptors
            // This flag goes to all four handlers and also decides whether the body-logging step
            // below runs.
            val isOkHttp = config.policy == FlowPolicy.OkHttp

            // Each handler covers one phase (request, state, response, error) and all four share
            // the same level and interceptors; only the request and state handlers also get the
            // logger and the scope.
            scope.install(PluginInstaller.ON_REQUEST, FlowRequestHandler(isOkHttp, logger, headers, interceptors, level, scope, null))
            scope.install(PluginInstaller.ON_STATE, FlowStateHandler(isOkHttp, logger, interceptors, level, scope, null))
            scope.install(PluginInstaller.ON_RESPONSE, FlowResponseHandler(isOkHttp, level, interceptors, null))
            scope.install(PluginInstaller.ON_ERROR, FlowErrorHandler(isOkHttp, level, null))
            // Response bodies are logged separately, except in the OkHttp format.
            if (!isOkHttp && level.logsBody) {
                val accessor = ResponseLogger.LOGGER
                // The created config object is filled in through its cast view below and then
                // passed to the plugin constructor.
                val created = accessor.createConfig()
                val cache = created as ResponseLoggerConfig
                // Kind 16 keeps only calls whose response shouldSkipLogging does not flag.
                cache.filter = DispatchFunction(16)
                cache.handler = ResponseLogHandler(level, null, 25)
                // Installs the plugin on the scope's client, under the accessor's own key.
                accessor.install(ResponseLoggerPlugin(accessor.key, created, accessor.body), scope.client)
            }
            Unit
        }

        // Returns true when the response should be logged.
        16 -> !shouldSkipLogging((p1 as HttpCall).response())
        17 -> {
            val composer = p1 as Composer
            var context: Context = composer.consume(LocalContext)
            var activity: Activity? = null
            // Unwraps wrapper layers until an Activity appears. If the chain reaches a context
            // that is not a wrapper first, for example an application context, the result is null.
            while (context is ContextWrapper) {
                if (context is Activity) {
                    activity = context
                    break
                }
                context = context.baseContext
            }
            activity
        }
        18 -> withLoading(p1 as CommentsState)
        19 -> withErrorCleared(p1 as CommentsState)
        20 -> clearStateAction(p1 as MaterialMenuActionsState)
        21 -> resetState(p1 as MaterialMenuActionsState)
        22 -> {
            // Steps down only one wrapper level and returns null for a context that is not a
            // wrapper.
            val context = p1 as Context
            if (context is ContextWrapper) context.baseContext else null
        }
        23 -> {
            val context = p1 as Context
            if (context is ContextWrapper) context.baseContext else null
        }
        24 -> {
            // The extras are only type-checked, and every call returns a new view model.
            p1 as CreationExtras
            NavControllerViewModel()
        }
        // Returns the graph that contains the destination, or null if it has none.
        25 -> (p1 as NavDestination).parent
        26 -> {
            val destination = p1 as NavDestination
            // For a graph, resolves its start destination id through findNode. Any other
            // destination gives null.
            if (destination is NavGraph) {
                val graph = destination.impl
                graph.findNode(graph.startDestinationId)
            } else {
                null
            }
        }
        27 -> {
            (p1 as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        28 -> app.subscriptions.clearProfile(p1 as Subscription)
        else -> app.subscriptions.keepFollowerTile(p1 as Follower)
    }
}
