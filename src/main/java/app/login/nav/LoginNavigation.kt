package app.login.nav

import app.core3.TrackScreenContent
import app.screens.Screen
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable
import app.navigation2.NavDispatcher
import androidx.compose.animation.AnimatedContentScope

object LoginNavigation {

    fun handleLoginFrom(from: NavBackStackEntry) {
        val source = from.savedStateHandle.get<String>("loginFrom")
        if ((source ?: "") == "loginFromOnboarding") {
            NavDispatcher.setSavedState(
                "shouldCloseOnboarding",
                true,
            )
        }
        // The pop always runs, and when the result is set it runs after it.
        NavDispatcher.popBackStack()
    }

    val lambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry -> composable(this, entry) }

    @Composable
    private fun composable(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        workInProgressScreen(scope, entry)
    }

    @Composable
    private fun workInProgressScreen(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        TrackScreenContent(Screen.WORK_IN_PROGRESS_SCREEN, null, false)
        // The back action is remembered per back stack entry.
        // The back action is rebuilt when the entry differs. Otherwise the stored EntryLambda is
        // reused, so it always targets the current entry.
        val onBack = androidx.compose.runtime.remember(entry) {
            EntryLambda(entry, 0)
        }
        WorkInProgressView(onBack = { onBack() })
    }
}
