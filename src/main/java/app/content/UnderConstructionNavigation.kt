/*
 * Supplies the composable content for the under-construction destination, handed out by getGraph.
 * Each composition of that content logs the screen for analytics, takes ConfigRepository from Koin
 * and keeps a remembered busy flag that drives the body's isAppLoading. A back press sets the
 * flag, then a coroutine in the screen's scope checks the config and clears the flag. readBool and
 * setBool are the only places that touch the flag.
 */
package app.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import app.config.ConfigRepository
import app.core3.TrackScreenContent
import app.navigation2.NavDispatcher
import app.screens.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

object UnderConstructionNavigation {
    private val graphHolder: @Composable () -> Unit = {
        UnderConstructionScreenBody(
            isAppLoading = false,
            onBackPressed = {
            },
        )
    }

    private val graphCache: @Composable (NavBackStackEntry) -> Unit = {
        TrackScreenContent(
            analyticsScreen = Screen.UNDER_CONSTRUCTION_SCREEN,
        )
        val coroutineScope = rememberCoroutineScope()
        val kViewModel = koinInject<ConfigRepository>()
        val isVisible = remember { mutableStateOf(false) }
        UnderConstructionScreenBody(
            isAppLoading = readBool(isVisible),
            onBackPressed = {
                closeSheet(
                    coroutineScope,
                    isVisible,
                    kViewModel,
                )
            },
        )
    }

    fun getGraph(): @Composable (NavBackStackEntry) -> Unit {
        return graphCache
    }

    // Shows the busy state, then leaves the screen once the feature is no longer under construction.
    private fun closeSheet(
        coroutineScope: CoroutineScope,
        isVisible: MutableState<Boolean>,
        kViewModel: ConfigRepository,
    ) {
        setBool(isVisible, true)
        coroutineScope.launch {
            // A null config and a premium of null or false both lead to the main graph. Only
            // premium == true keeps the user on this screen, after which the flag is cleared in
            // the same coroutine.
            if (kViewModel.config.value?.premium != true) {
                NavDispatcher.navigateToMainGraph()
            }
            setBool(isVisible, false)
        }
    }

    private fun readBool(isVisible: MutableState<Boolean>): Boolean {
        return isVisible.value
    }

    private fun setBool(
        isVisible: MutableState<Boolean>,
        nval: Boolean,
    ) {
        isVisible.value = nval
    }
}
