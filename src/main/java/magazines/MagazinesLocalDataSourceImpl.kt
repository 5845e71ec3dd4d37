package magazines

import content.models.MagazineListItem

/**
 * Magazines kept in memory. Nothing in the app writes this cache (loadMagazines does not), so it
 * reads empty.
 */
class MagazinesLocalDataSourceImpl : MagazinesLocalDataSource {

    private val magazines = mutableListOf<MagazineListItem>()

    override fun getCachedMagazines(): List<MagazineListItem> = magazines.toList()
}
