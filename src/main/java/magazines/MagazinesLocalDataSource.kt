/*
 * Reads the cached magazines; MagazinesLocalDataSourceImpl returns a copy of its list.
 */
package magazines

import content.models.MagazineListItem

interface MagazinesLocalDataSource {
    fun getCachedMagazines(): List<MagazineListItem>
}
