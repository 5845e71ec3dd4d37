package app.search.data

import kotlinx.collections.immutable.ImmutableList

/** In-memory LocalSearchDataSource; the module keeps one for the whole app. */
class SearchHistoryStore : LocalSearchDataSource {

    @Volatile
    private var popularQueries: ImmutableList<String>? = null

    override fun getPopularQueries(): ImmutableList<String>? = popularQueries

    override fun savePopularQueries(queries: ImmutableList<String>) {
        popularQueries = queries
    }
}
