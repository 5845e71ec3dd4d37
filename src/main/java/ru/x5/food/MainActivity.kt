package ru.x5.food

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import app.content.AppNavHost
import app.settings2.BottomBarVisibility
import app.ui.bottomsheet.bottomNavigationBar
import navigation.LocalBottomBarVisibility
import app.snackbar.GlobalSnackbarHost
import app.settings2.ActivityRefHolder
import java.lang.ref.WeakReference
import app.content.NavigationHandler
import app.di13.ActivityInteractor
import app.di13.Navigator
import app.navigation2.FdNavigator
import app.navigation2.NavDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ru.x5.food.mvi.ActivityAction
import app.navigation2.NavGraph
import ru.x5.food.mvi.ActivityStore
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import ui2.AppTheme
import app.theme.ThemeApp
import androidx.compose.foundation.isSystemInDarkTheme

/**
 * The app's only activity: hands over from the splash screen and hosts the Compose navigation tree.
 */
class MainActivity : ComponentActivity() {

    /**
     * An intent waiting to be routed (a deep link, widget, shortcut or push). NavigationHandler
     * routes it once the main graph is root, then clears it.
     */
    private val deeplinkIntent = mutableStateOf<Intent?>(null)

    // Failures of deep link handling are dropped, so a bad link never closes the app.
    private val ceh = CoroutineExceptionHandler { _, _ -> }

    @OptIn(ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Splash hand-over: the post-splash theme replaces the splash theme before any view exists.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Read by ShareAppBroadcastReceiver to ask for a review after the app is shared.
        ActivityRefHolder.setActivityRef(WeakReference(this))
        enableEdgeToEdge()
        setContent {
            // The bottom sheet destinations (bottomSheet in the graphs) need this navigator.
            val bottomSheetNavigator = rememberBottomSheetNavigator()
            val navController = rememberNavController(bottomSheetNavigator)
            // The Navigator, the interactor and the store are built from the parameters given here
            // (see app.di13 appModule); each fails without them.
            val navigator: Navigator = koinInject { parametersOf(navController) }
            val interactor: ActivityInteractor = koinInject { parametersOf(navigator) }
            val store: ActivityStore = koinViewModel { parametersOf(navigator, interactor) }
            val state = store.state.stateFlow.collectAsState().value
            val onboardingJustFinished = remember { mutableStateOf(false) }
            // Screens hide the tab bar through LocalBottomBarVisibility (it has no default).
            val bottomBarVisibility = remember { BottomBarVisibility(mutableStateOf(true)) }

            LaunchedEffect(store) { dispatchStartup(store) }

            // NavDispatcher only queues actions; they reach the NavController here, one at a time.
            LaunchedEffect(navController) {
                val fdNavigator = FdNavigator()
                NavDispatcher.actionStream.collect { fdNavigator.handleNavAction(navController, it) }
            }
            LaunchedEffect(navController) {
                navController.currentBackStackEntryFlow.collect { NavDispatcher.emitBackStackEntry(it) }
            }

            AppTheme(darkTheme = if (state.selectedThemeApp == ThemeApp.SYSTEM) isSystemInDarkTheme() else state.selectedThemeApp == ThemeApp.DARK) {
                // Screens read LocalGlobalSnackbarDelegate, which has no default: the host gives it.
                GlobalSnackbarHost {
                CompositionLocalProvider(LocalBottomBarVisibility provides bottomBarVisibility) {
                ModalBottomSheetLayout(bottomSheetNavigator, sheetBackgroundColor = AppTheme.colors.sheetBackground, sheetContentColor = AppTheme.colors.textPrimary) {
                Scaffold(
                    bottomBar = {
                        if (bottomBarVisibility.bottomBarVisible.value) {
                            bottomNavigationBar(navController = navController)
                        }
                    },
                ) { padding ->
                AppNavHost(
                    modifier = Modifier.padding(padding),
                    navController = navController,
                    startDestination = state.rootRoute,
                    // The onboarding closes (skipped, declined, or sign-in started) by making the main
                    // graph the root; NavigationHandler then opens a link held during the onboarding.
                    onBack = {
                        onboardingJustFinished.value = true
                        store.dispatch(ActivityAction.SetRootGraphStartDestination(NavGraph.MainGraph.name))
                    },
                    // The main graph hands these to the feed screen (mainScreen): its VPN snackbar
                    // may show, and a pull-to-refresh checks the VPN connection again.
                    onAuth = { store.dispatch(ActivityAction.AllowVpnSnackbarShow) },
                    onDismiss = { store.dispatch(ActivityAction.CheckVpnConnection) },
                )
                }
                }
                }
                NavigationHandler(
                    store = store,
                    deeplinkIntent = deeplinkIntent,
                    lifecycleScope = lifecycleScope,
                    ceh = ceh,
                    onboardingJustFinished = onboardingJustFinished,
                )
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Held like the launch intent, so NavigationHandler routes it the same way.
        setIntent(intent)
        deeplinkIntent.value = intent
    }

    companion object {
        /**
         * The activity's start: the remote config starts being applied (force and soft update,
         * premium), and the store's start actions run. Called each time the activity's content is
         * set up (a recreated activity calls it again).
         */
        @JvmStatic
        fun dispatchStartup(store: ActivityStore) {
            store.observeConfig()
            store.dispatch(ActivityAction.SendAnalyticsOpened())
            store.dispatch(ActivityAction.StartObserveFoodRuSIdState)
            store.dispatch(ActivityAction.SendSpecialAbilitiesAnalytics)
        }
    }
}
