/*
 * Suspends while the repository loads magazines, then returns that list to the caller unchanged.
 */
package magazines.domain

import content.models.MagazineListItem
import magazines.MagazinesRepository

class MagazinesLoader(
    private val magazinesRepository: MagazinesRepository,
) {
    suspend fun loadMagazines(): List<MagazineListItem> {
        return magazinesRepository.loadMagazines()
    }
}
