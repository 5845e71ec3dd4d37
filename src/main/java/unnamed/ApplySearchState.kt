package unnamed

import app.navigation2.NavGraph
import app.navigation2.NavDispatcher
import app.search.SearchRepository
import app.search.SearchState

/**
 * Selects the start tab and gives it the search state.
 */
fun applySearchState(searchRepository: SearchRepository, state: SearchState) {
    NavDispatcher.selectStartGraph { tab ->
        (tab as? NavGraph)?.let { searchRepository.setState(it, state) }
    }
}
