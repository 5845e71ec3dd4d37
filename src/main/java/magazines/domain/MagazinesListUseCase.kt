package magazines.domain

import content.models.MagazineListItem
import magazines.MagazinesRepository

class MagazinesListUseCase(
    private val magazinesRepository: MagazinesRepository,
) {
    /**
     * Non-suspending read. The repository's list is returned unchanged.
     */
    fun getMagazines(): List<MagazineListItem> {
        return magazinesRepository.getMagazines()
    }
}
