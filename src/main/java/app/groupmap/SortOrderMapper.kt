/*
 * Maps a search status to sort parameters by filling at most one of five positional fields with
 * "asc" or "desc" and leaving the rest null. DEFAULT fills none.
 */
package app.groupmap

import app.search.SearchResultsMeta
import app.search.SearchStatus

object SortOrderMapper {

    fun toSortParams(status: SearchStatus): SearchResultsMeta {
        return when (status) {
            SearchStatus.NEW -> SearchResultsMeta("desc", null, null, null, null)
            SearchStatus.FAST -> SearchResultsMeta(null, "asc", null, null, null)
            SearchStatus.EASY -> SearchResultsMeta(null, null, "asc", null, null)
            // HARD shares the third slot with EASY in the opposite direction; USERS and REDACTION
            // share the fourth the same way.
            SearchStatus.HARD -> SearchResultsMeta(null, null, "desc", null, null)
            SearchStatus.REDACTION -> SearchResultsMeta(null, null, null, "asc", null)
            SearchStatus.USERS -> SearchResultsMeta(null, null, null, "desc", null)
            SearchStatus.VIDEO -> SearchResultsMeta(null, null, null, null, "desc")
            SearchStatus.DEFAULT -> SearchResultsMeta(null, null, null, null, null)
        }
    }
}
