/*
 * Loads the first page of magazines matching urlPart from the repository and turns it into a
 * MagazineState with a capitalized title, an optional cover path and mapped headings.
 */
package app.journal.magazine2

import app.core3.capitalizeFirst
import app.mapper4.TileTypeMapper
import heading.HeadingMapper
import magazines.MagazinesRepository

internal class MagazineInteractorImpl(
    private val repository: MagazinesRepository
) : MagazineInteractor {

    override suspend fun load(urlPart: String): MagazineState {

        // The first page is requested, with up to 21 headings, whatever urlPart is.
        val page = repository.searchMagazines(
            query = urlPart,
            page = 1,
            perPage = 21
        )

        // loading, error, isSuccess and currentUserId keep their defaults, so the returned state
        // always has isSuccess false, and a missing cover gives a null coverUrl.
        return MagazineState(
            urlPart = urlPart,
            title = capitalizeFirst(page.title),
            coverUrl = page.cover?.imagePath,
            headings = page.hedings.map(HeadingMapper(TileTypeMapper))
        )
    }

}
