/*
 * Builds the magazine list screen by collecting the view model's state as Compose state. Inside a
 * Scaffold with the back-button top bar, it shows exactly one body: the error content, a loader,
 * or the list.
 */
package app.magazine

import android.annotation.SuppressLint
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.components.actionStateContent
import loader.LoaderBody as Loader
import app.navigation2.NavDispatcher
import ru.x5.feature_journal.mvi.MagazineListViewModel
import ui2.AppTheme
import androidx.compose.ui.res.stringResource
import app.food2.AppBar
import ru.x5.food.R

@Composable
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
internal fun magazineListScreen(magazineListStore: MagazineListViewModel, onMagazineClicked: (String) -> Unit, onStart: () -> Unit) {
    // collectAsState triggers recomposition whenever the view model's state emits a new value, so
    // the when below is re-evaluated on each emission.
    val collectAsState = magazineListStore.state.collectAsState()
    val state = collectAsState.value
    Scaffold(
        topBar = { MagazineListTopBar() },
        backgroundColor = AppTheme.colors.background,
    ) {
        // Branch order sets priority: a state with an error shows the error content even while
        // loading is true. The list appears only when there is no error and loading is false.
        when {
            // The error content lets the user go to the main screen or retry, and retrying calls
            // onStart.
            state.error != null -> state.error.actionStateContent(
                onMain = NavDispatcher::navigateToMain,
                onReload = onStart,
            )
            state.loading -> Loader()
            else -> magazineList(state = state, onMagazineClicked = onMagazineClicked)
        }
    }
}

// Top bar of the magazine list: its title and a back button that pops the list.
@Composable
private fun MagazineListTopBar() {
    AppBar(
        title = stringResource(R.string.magazine_list_title),
        onBack = { NavDispatcher.popBackStack() }
    )
}
