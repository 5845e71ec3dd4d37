package material

import advertiser.AdvertisersInfoHolder
import app.ads.AdConfig
import app.article.ImageCover
import app.article.MaterialTag
import app.article.VideoCover
import app.error.AppError
import app.readmore.ReadMoreState
import comment.Comment
import app.ui4.MviState
import kotlinx.collections.immutable.persistentListOf
import ru.fendatra.rating_material.models.Rating
import markup.Markup
import kotlinx.collections.immutable.ImmutableList

/**
 * Screen state of a material. Only advertisementParams and newsId have no defaults, so every
 * instance must supply them. A new instance starts with loading true, empty comments and tags,
 * comments enabled and age confirmation requested. The favorite flag and the favorite count are
 * each kept twice: as the plain value and as its Intent counterpart. As a data class, its equality
 * covers every property, so changing any one field gives a state unequal to the previous one.
 */
data class NewsState(
    /**
     * Рекламные параметры
     */
    val advertisementParams: AdConfig,

    /**
     * Новость недоступна
     */
    val blocked: Boolean = false,


    /**
     * Загрузка страницы материала
     */
    val loading: Boolean = true,

    /**
     * Ошибка при загрузке материала
     */
    val error: AppError? = null,

    /**
     * Id материала
     */
    val newsId: Int,

    /**
     * Обложка материала
     */
    val imageCover: ImageCover? = null,

    /**
     * Время публикации материала
     */
    val publicationDate: String? = null,

    /**
     * Заголовок материала
     */
    val title: String?  = null,

    /**
     * Опциональный заголовок материала
     */
    val optionalTitle: String? = null,

    /**
     * Подзаголовок материала
     */
    val subtitle: Markup? = null,

    /**
     * Текст контента
     */
    val content: Markup? = null,

    /**
     * Ссылка на материал
     */
    val url: String? = null,

    /**
     * Флаг избранности новости
     */
    val isFavorite: Boolean = false,

    /**
     * Внутреннее значение флага избранности для успешного обновления состояния в ui
     */
    val isFavoriteIntent: Boolean = false,

    /**
     * Комментарии
     */
    val comments: ImmutableList<Comment> = persistentListOf(),

    /**
     * Рейтинг статьи
     */
    val rating: Rating = Rating(),

    val isShowAds: Boolean = false,

    /**
     * Состояние блока «Читать ещё»
     */
    val readMoreState: ReadMoreState = ReadMoreState(),

    /**
     * Ошибка блока комментариев
     */
    val blockCommentError: Boolean = false,

    /**
     * Теги
     */
    val tags: ImmutableList<MaterialTag> = persistentListOf(),

    val materialAdvertiserState: AdvertisersInfoHolder? = null,

    val isCommentsEnabled: Boolean = true,

    val totalComments: Int = 0,

    val totalFavorite: Int = 0,

    val totalFavoriteIntent: Int = 0,

    val isSuccess: Boolean = false,

    val videoCover: VideoCover? = null,

    val isRegistrationBlockEnabled: Boolean = false,

    val commentToRemove: Int? = null,

    /**
     * Ошибка получения комментариев к материалу
     */
    val hasCommentsError: Boolean = false,

    val shouldRequestAgeConfirmation: Boolean = true,

    val currentUserId: Int? = null,
) : MviState
