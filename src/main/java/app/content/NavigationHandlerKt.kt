/*
 * Routes the main activity's launch intent into store actions for auth redirects, deep links,
 * widget destinations, app shortcuts and recipe ids. The composable first checks whether the
 * intent carries anything to route. If it does not, it asks the store to check onboarding; if it
 * does, it parks the intent in deeplinkIntent. The parked intent is handled once the root route is
 * the main graph, or right after onboarding finishes, and is cleared after handling so it runs
 * once. handleIntent then hands off to the deeplink, widget, shortcut and recipe handlers in that
 * order.
 */
package app.content

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleCoroutineScope
import app.config.ConfigRepository
import app.navigation2.LinkOrigin
import app.navigation2.LinkProcessor
import app.navigation2.NavGraph
import app.session.FoodRuSIdRepository as SIdRepository
import app.settings2.SupportShareSender
import app.support.SupportSubject as ShareSubject
import app.toggle.UserIdsManager
import auth.ui.getRedirectUri
import com.my.tracker.MyTracker
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.x5.food.MainActivity
import ru.x5.food.analytics.AnalyticsEvent2 as AnalyticsEvent
import ru.x5.food.analytics.ShortcutSendMailBroadcastReceiver
import ru.x5.food.mvi.ActivityAction
import ru.x5.food.mvi.ActivityStore

@Composable
fun NavigationHandler(
    store: ActivityStore,
    deeplinkIntent: MutableState<Intent?>,
    lifecycleScope: LifecycleCoroutineScope,
    ceh: CoroutineExceptionHandler,
    onboardingJustFinished: MutableState<Boolean>
) {
    val activity = LocalContext.current as MainActivity
    // Collected as Compose state so that a change of rootRoute recomposes and restarts the keyed
    // effect below.
    val state = store.state.stateFlow.collectAsState().value

    // Keyed on Unit, so this runs once when the composable enters composition.
    LaunchedEffect(Unit) {
        val intent = activity.intent
        // These checks match what handleIntent reacts to: data, a widget destination, the two
        // shortcut actions, or a recipe_id extra.
        if (intent.data == null
            && intent.extras?.getString("key_widget_destination") == null
            && listOf(
                "ru.x5.food.ACTION_SEARCH_RECIPE",
                "ru.x5.food.ACTION_MAIL",
            ).contains(intent.action).not()
            && intent.hasExtra("recipe_id").not()
        ) {
            store.dispatch(ActivityAction.CheckOnBoarding)
        } else {
            deeplinkIntent.value = intent
        }
    }

    val deeplink = deeplinkIntent.value
    // Re-runs when a new link is parked or the root route changes, for example after startup moves
    // to the main graph.
    LaunchedEffect(deeplink, state.rootRoute) {
        val pendingLink = deeplinkIntent.value
        if (pendingLink != null
            && state.rootRoute == NavGraph.MainGraph.name
            && !onboardingJustFinished.value
        ) {
            activity.handleIntent(
                pendingLink,
                store,
                lifecycleScope,
                ceh,
            )
            // Clearing changes deeplink, which restarts this effect with null, and that pass does
            // nothing.
            deeplinkIntent.value = null
        }
    }

    LaunchedEffect(onboardingJustFinished.value) {
        if (onboardingJustFinished.value) {
            val pendingLink = deeplinkIntent.value
            if (pendingLink != null) {
                activity.handleIntent(
                    pendingLink,
                    store,
                    lifecycleScope,
                    ceh,
                )
                deeplinkIntent.value = null
            }
            // Resetting the flag lets the main-graph effect take later links.
            onboardingJustFinished.value = false
        }
    }
}

private fun handleAuthLink(
    uri: Uri?,
    store: ActivityStore,
): Boolean {
    // Matches on scheme, host and last path segment only; if either URI is null, the result is
    // false.
    return if (uri.matchesLinkTarget(getRedirectUri())) {
        // The code query parameter is dispatched as is, so it is null when the redirect has no
        // code.
        store.dispatch(ActivityAction.AuthByCode(uri?.getQueryParameter("code")))
        true
    } else false
}

private fun MainActivity.handleDeeplink(
    store: ActivityStore,
    intent: Intent?,
    lifecycleScope: LifecycleCoroutineScope,
    ceh: CoroutineExceptionHandler
) {
    // Kept in a var because a link resolved by MyTracker replaces the intent's data.
    var uri = intent?.data
    if (!handleAuthLink(uri, store)) {
        //Процессинг диплинка через MyTracker
        MyTracker.handleDeeplink(intent)?.let { deeplink ->
            uri = deeplink.toUri()
        } ?: run { if (uri == null) return }
        // By this point, uri is either the MyTracker link or the non-null intent data.
        val link = uri ?: return
        val processor = object : KoinComponent {
            val value: LinkProcessor = get()
        }.value
        //запускаем корутину во владеющем скопе, с обработчиком ошибок
        lifecycleScope.launch(ceh) {
            // Runs in the activity's lifecycle scope, so processing is cancelled with it, and
            // failures go to ceh.
            processor.process(this@handleDeeplink, link, LinkOrigin.APP_LINK, "", false)
        }
    }
}

private fun Uri?.matchesLinkTarget(other: Uri?): Boolean =
    this != null && other != null &&
            scheme == other.scheme && host == other.host &&
            pathSegments.lastOrNull() == other.pathSegments?.lastOrNull()

private fun MainActivity.handleIntent(
    intent: Intent?,
    store: ActivityStore,
    lifecycleScope: LifecycleCoroutineScope,
    ceh: CoroutineExceptionHandler,
) {
    // Only intents with data take the deeplink and VPN path; clearing the activity intent's data
    // stops the startup check from routing it again.
    if (intent?.data != null) {
        handleDeeplink(store, intent, lifecycleScope, ceh)

        store.dispatch(ActivityAction.AllowVpnSnackbarShow)
        store.dispatch(ActivityAction.CheckVpnConnection)

        // обнуляем данные интента активити
        this.intent?.setData(null)
    }
    // The widget, shortcut and recipe checks run whether or not the intent had data.
    handleWidgetDestination(
        intent?.extras?.getString("key_widget_destination"),
        store,
        intent?.extras?.getInt("key_widget_recipe_id"),
    )
    handleShortcutAction(intent, store)

    // Bundle.getInt returns 0 for a missing key, so 0 is treated as no recipe.
    intent?.extras?.getInt("recipe_id")?.let {
        if (it != 0) {
            store.dispatch(ActivityAction.OpenRecipe(it))
        }
    }
}

private fun ComponentActivity.handleShortcutAction(intent: Intent?, store: ActivityStore) {
    val analytics = object : KoinComponent {
        val value: AnalyticsEvent = get()
    }.value
    when (intent?.action) {
        "ru.x5.food.ACTION_SEARCH_RECIPE" -> {
            store.dispatch(ActivityAction.OpenFindRecipe)
            analytics.onEvent(
                AnalyticsEvent.EventBase.ClickEvent(btnText = getString(R.string.shortcut_name_find))
            )
        }
        "ru.x5.food.ACTION_MAIL" -> {
            // The broadcast targets ShortcutSendMailBroadcastReceiver and is passed to send as the
            // icon. FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with the same request
            // code.
            val pIntent = PendingIntent.getBroadcast(
                this,
                1004,
                Intent(this, ShortcutSendMailBroadcastReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
            )
            val repository = object : KoinComponent {
                val value: SIdRepository = get()
            }.value
            // The UserIdsManager count is passed as appStoreId.
            val clickCount = object : KoinComponent {
                val value: UserIdsManager = get()
            }.value.count
            val config = object : KoinComponent {
                val value: ConfigRepository = get()
            }.value.config.value
            SupportShareSender(
                context = this,
                supportAppStoreId = repository.foodrusId,
                appStoreId = clickCount,
                supportMail = config?.supportMail.orEmpty(),
            ).send(
                subject = ShareSubject.SHORTCUT_SUBJECT,
                icon = pIntent,
            )
        }
    }
}

/**
 * A null or unknown destination dispatches nothing.
 */
private fun handleWidgetDestination(
    navigate: String?,
    store: ActivityStore,
    recipeId: Int?,
) {
    if (navigate != null) {
        when (navigate) {
            "recipe" -> {
                recipeId?.let { store.dispatch(ActivityAction.OpenRecipe(it)) }
            }
            "findRecipe" ->
                store.dispatch(ActivityAction.OpenFindRecipe)
            "welneVio" ->
                store.dispatch(ActivityAction.OpenWelneVio)
        }
    }
}
