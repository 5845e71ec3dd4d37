package magazines

import content.models.MagazineListItem
import content.models.MagazinePage

interface MagazinesRepository {

    /** The magazines held locally; no network call. */
    fun getCachedMagazines(): List<MagazineListItem>

    suspend fun searchMagazines(query: String, perPage: Int, page: Int): MagazinePage

    /** Fetches the magazine list from the network. */
    suspend fun loadMagazines(): List<MagazineListItem>
}
