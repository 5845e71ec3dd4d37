package app.login.nav

import app.core3.TrackScreenContent
import app.screens.Screen
import androidx.navigation.NavBackStackEntry as j_2
import androidx.compose.runtime.Composable
import app.navigation2.NavDispatcher
import androidx.compose.animation.AnimatedContentScope as k_2

object LoginNavigation {

    fun handleLoginFrom(from: j_2) {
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

    val lambda: @Composable k_2.(j_2) -> Unit = { entry -> composable(this, entry) }

    @Composable
    private fun composable(
        scope: k_2,
        entry: j_2,
    ) {
        workInProgressScreen(scope, entry)
    }

    @Composable
    private fun workInProgressScreen(
        scope: k_2,
        entry: j_2,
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
