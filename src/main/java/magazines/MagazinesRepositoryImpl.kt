/*
 * Reads cached magazines from local storage, passes searches straight to the remote source, and
 * reshapes the fetched list. Each fetched title has its first letter titlecased, and the result is
 * returned as an immutable list.
 */
package magazines

import kotlinx.collections.immutable.toImmutableList
import content.models.MagazineListItem
import content.models.MagazinePage
import java.util.Locale

class MagazinesRepositoryImpl(
    private val magazinesRemoteDataSourceImpl: MagazinesRemoteDataSourceImpl,
    private val magazinesLocalDataSource: MagazinesLocalDataSource,
) : MagazinesRepository {

    override fun getCachedMagazines(): List<MagazineListItem> {
        return magazinesLocalDataSource.getCachedMagazines()
    }

    override suspend fun searchMagazines(
        query: String,
        perPage: Int,
        page: Int
    ): MagazinePage {
        return magazinesRemoteDataSourceImpl.searchMagazines(query, perPage, page)
    }

    override suspend fun loadMagazines(): List<MagazineListItem> {
        val remote = magazinesRemoteDataSourceImpl.fetchMagazines()
        // Example: "cooking" becomes "Cooking". A title starting with an uppercase letter or a
        // digit stays as it is.
        return remote.magazines.map { item ->
            val locale = Locale.getDefault()
            item.copy(
                title = item.title.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        locale
                    ) else it.toString()
                }
            )
        }.toImmutableList()
    }

}
