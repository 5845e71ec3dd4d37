package app.article.model

import content.models.Breadcrumb
import markup.Markup
import app.article.model.MaterialStats

/**
 * Модель рецепта
 *
 * Расширяет базовый [Material] специфическими полями для рецептов:
 * - Время приготовления [cookingTime]
 * - Признак видео-рецепта [isVideo]
 * - URL видео [videoUrl]
 *
 * @property id Уникальный идентификатор рецепта (наследуется из [Material])
 * @property author Информация об авторе (наследуется из [Material])
 * @property title Основной заголовок рецепта (наследуется из [Material])
 * @property subtitle Краткое описание рецепта (наследуется из [Material])
 * @property coverUrl URL обложки/фото готового блюда (наследуется из [Material])
 * @property urlPart часть URL пути
 * @property optionalTitle Дополнительное поле заголовка (наследуется из [Material])
 * @property isMarketing Флаг маркетингового контента (наследуется из [Material])
 * @property breadcrumbs Навигационная цепочка (наследуется из [Material])
 * @property stats Статистика материала (наследуется из [Material])
 * @property isVideo Флаг видео-рецепта
 * @property cookingTime Время приготовления
 * @property videoUrl URL видео-рецепта
 */
data class RecipeMaterial(
    override val id: Int,
    override val author: Material.Author?,
    override val title: String,
    override val subtitle: Markup?,
    override val coverUrl: String?,
    val urlPart: String?,
    override val optionalTitle: String? = null,
    override val isMarketing: Boolean,
    override val breadcrumbs: List<Breadcrumb>,
    override val stats: MaterialStats? = null,
    val isVideo: Boolean, // Признак видео-рецепта
    val cookingTime: String, // Строка с временем приготовления
    val videoUrl: String? = null, // URL видео-рецепта
) : Material()
