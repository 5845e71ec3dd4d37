package app.search.data

import kotlinx.collections.immutable.ImmutableList

/** Keeps the popular search queries once loaded; null until saved. */
interface LocalSearchDataSource {

    fun getPopularQueries(): ImmutableList<String>?

    fun savePopularQueries(queries: ImmutableList<String>)
}
