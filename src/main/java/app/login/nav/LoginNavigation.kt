package app.login.nav

import app.core3.TrackScreenContent
import app.screens.Screen
import preferences.storage.j_2
import androidx.compose.runtime.Composer
import app.navigation2.NavDispatcher
import layout.k_2

object LoginNavigation {

    fun handleLoginFrom(from: j_2) {
        val source = from.a().b("loginFrom") as String?
        if ((source ?: "") == "loginFromOnboarding") {
            NavDispatcher.setResult(
                "shouldCloseOnboarding",
                true,
            )
        }
        // The pop always runs, and when the result is set it runs after it.
        NavDispatcher.popBackStack()
    }

    val lambda: Function4<Any?, Any?, Any?, Any?, Any?> = androidx.compose.runtime.internal.composableLambdaInstance(
        ::composable,
        false,
        2094779666,
    )

    private fun composable(
        scope: k_2,
        entry: j_2,
        composer: Composer,
        changed: Int,
    ) {
        workInProgressScreen(scope, entry, composer, changed)
    }

    private fun workInProgressScreen(
        scope: k_2,
        entry: j_2,
        composer: Composer,
        changed: Int,
    ) {
        TrackScreenContent(Screen.WORK_IN_PROGRESS_SCREEN, null, false, composer, 6, 6)
        val impl = composer as Composer
        val entryChanged = impl.changedInstance(entry)
        // The back action is remembered per back stack entry.
        var onBack = impl.rememberedValue()
        // The back action is rebuilt when the entry differs or the slot still holds the empty
        // marker Composer.Empty. Otherwise the stored EntryLambda is reused, so it always targets the
        // current entry.
        if (entryChanged || onBack == Composer.Empty) {
            onBack = EntryLambda(entry, 0)
            impl.updateRememberedValue(onBack)
        }
        workInProgressScaffold(null, onBack as () -> Any?, impl, 0, 1)
    }
}
