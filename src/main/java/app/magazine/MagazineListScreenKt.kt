package app.magazine

import android.annotation.SuppressLint
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.error.ErrorScreen
import app.loader.Loader
import app.navigation2.NavDispatcher
import ru.x5.feature_journal.mvi.MagazineListViewModel
import ui2.AppTheme

@Composable
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
public fun magazineListScreen(magazineListStore: MagazineListViewModel, onMagazineClicked: (String) -> Unit, onStart: () -> Unit) {
    val collectAsState = magazineListStore.stateFlow.collectAsState()
    val state = collectAsState.value
    Scaffold(
        topBar = { MagazineListTopBar() },
        backgroundColor = AppTheme.colors.background,
    ) {
        // Error is checked before loading, so a state with both set shows the error screen. Retry
        // re-runs onStart.
        when {
            state.error != null -> ErrorScreen(
                error = state.error,
                onMainClick = NavDispatcher::navigateToMain,
                onRetry = onStart,
            )
            state.isLoading -> Loader()
            else -> magazineList(state = state, onMagazineClicked = onMagazineClicked)
        }
    }
}
