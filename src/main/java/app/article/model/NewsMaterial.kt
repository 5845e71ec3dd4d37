package app.article.model

import content.models.Breadcrumb
import markup.Markup
import app.article.model.MaterialStats

/**
 * Модель новости/статьи
 *
 * @property id Уникальный идентификатор новости (наследуется из [Material])
 * @property author Информация об авторе (наследуется из [Material])
 * @property title Основной заголовок новости (переопределяет [Material.title])
 * @property subtitle Краткая аннотация (переопределяет [Material.subtitle])
 * @property coverUrl URL обложки/изображения (переопределяет [Material.coverUrl])
 * @property urlPart часть URL
 * @property optionalTitle Дополнительное поле заголовка (переопределяет [Material.optionalTitle])
 * @property isMarketing Флаг маркетингового контента (переопределяет [Material.isMarketing])
 * @property breadcrumbs Навигационная цепочка (переопределяет [Material.breadcrumbs])
 * @property stats Статистика материала (переопределяет [Material.stats])
 */
data class NewsMaterial(
    override val id: Int,
    override val author: Material.Author?,
    override val title: String, // Обязательный заголовок
    override val subtitle: Markup?,
    override val coverUrl: String?,
    val urlPart: String?,
    override val optionalTitle: String?, // Дополнительный опциональный заголовок
    override val isMarketing: Boolean,
    override val breadcrumbs: List<Breadcrumb>,
    override val stats: MaterialStats? = null,
) : Material()
