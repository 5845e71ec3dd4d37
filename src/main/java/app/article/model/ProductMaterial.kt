package app.article.model

import content.models.Breadcrumb
import markup.Markup
import app.article.model.MaterialStats

/**
 * Модель продукта в материале
 *
 * Наследует базовые свойства из [Material].
 *
 * @property id Уникальный идентификатор продукта (наследуется из [Material])
 * @property author Информация об авторе (наследуется из [Material])
 * @property title Заголовок продукта (наследуется из [Material])
 * @property subtitle Краткое описание/аннотация (наследуется из [Material])
 * @property coverUrl URL обложки/изображения продукта (наследуется из [Material])
 * @property urlPart часть URL пути продукта
 * @property optionalTitle Дополнительное опциональное поле заголовка (наследуется из [Material])
 * @property isMarketing Флаг, указывающий на маркетинговый контент (наследуется из [Material])
 * @property breadcrumbs Навигационная цепочка до продукта (наследуется из [Material])
 * @property stats Статистика материала (наследуется из [Material])
 *
 * @see Material Базовый класс модели
 */
data class ProductMaterial(
    override val id: Int,
    override val author: Material.Author?,
    override val title: String,
    override val subtitle: Markup?,
    override val coverUrl: String?,
    val urlPart: String?,
    override val optionalTitle: String? = null, // Дополнительное опциональное поле заголовка
    override val isMarketing: Boolean,
    override val breadcrumbs: List<Breadcrumb>,
    override val stats: MaterialStats? = null,
) : Material()
