package recipe.tags

import content.requests.TitledItem

/**
 * Тег рецепта
 *
 * @property id идентификатор тега
 * @property title название тега
 */
data class Tag(
    override val id: Int,
    override val title: String
) : TitledItem
