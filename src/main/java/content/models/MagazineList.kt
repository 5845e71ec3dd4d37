package content.models

import kotlinx.serialization.Serializable

/**
 * Список журналов
 *
 * @param magazines список журналов
 */
@Serializable
data class MagazineList(
    val magazines: List<MagazineListItem>
)
