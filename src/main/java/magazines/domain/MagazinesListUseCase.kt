/*
 * Returns the repository's cached magazines without loading; invoke makes the use case callable
 * like a function.
 */
package magazines.domain

import content.models.MagazineListItem
import magazines.MagazinesRepository

class MagazinesListUseCase(
    private val magazinesRepository: MagazinesRepository,
) {
    operator fun invoke(): List<MagazineListItem> {
        return magazinesRepository.getCachedMagazines()
    }
}
