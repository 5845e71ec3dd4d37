/*
 * Shows the magazine list screen with a MagazineListViewModel from Koin. Choosing an entry
 * navigates to the magazine route for its url part, and the load callback dispatches Load to the
 * same view model.
 */
package app.journal.magazine

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.magazine.magazineListScreen as MagazineListScreen
import app.navigation2.Route
import app.navigation2.NavDispatcher as Router
import org.koin.androidx.compose.koinViewModel
import ru.x5.feature_journal.mvi.MagazineListAction
import ru.x5.feature_journal.mvi.MagazineListViewModel

object MagazineListComposables {
    /**
     * The selected url part becomes the route argument that the magazine screen reads as its slug.
     */
    private fun openUrlPart(it: String) {
        Router.navigateTo(Route.Magazine.buildPath(it))
    }

    private fun loadList(state: MagazineListViewModel) = state.dispatch(MagazineListAction.Load)
    val listLambda: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel = koinViewModel<MagazineListViewModel>()
        MagazineListScreen(viewModel, { urlPart -> openUrlPart(urlPart) }, { loadList(viewModel) })
    }
}
