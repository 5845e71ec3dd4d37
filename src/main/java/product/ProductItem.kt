/*
 * Holds the whole screen state for one product as a single immutable value: loading and error
 * flags, the product's descriptive content, its parent and child nodes, favorite and comment
 * counters, loaded comments and ad settings. As a data class it is changed only through copies, so
 * each update produces a new state object.
 */
package product

import app.ads.AdConfig
import app.article.ImageCover
import app.article.MaterialTag
import app.article.VideoCover
import kotlinx.collections.immutable.persistentListOf
import app.error.AppError
import app.readmore.ReadMoreState
import advertiser.AdvertisersInfoHolder
import catalog.FoodEnergy
import catalog.ProductNode
import comment.Comment
import kotlinx.collections.immutable.ImmutableList as ProductList
import markup.Markup
import state.UiState

/**
 * Only productId and advertisementParams lack defaults and must be passed. A fresh state starts
 * with loading true, isCommentsEnabled and shouldRequestAgeConfirmation true, and most other
 * values null, empty, false or zero.
 */
internal data class ProductState(
  val loading: Boolean = true,
  val error: AppError? = null,
  val productId: Int,
  val imageCover: ImageCover? = null,
  val title: String? = null,
  val subtitle: Markup? = null,
  val foodEnergy: FoodEnergy? = null,
  val glycemicIndex: Int? = null,
  val allergen: Boolean? = null,
  val content: Markup? = null,
  val parent: ProductNode? = null,
  val children: List<ProductNode> = emptyList(),
  val url: String? = null,
  val isFavorite: Boolean = false,
  val isFavoriteIntent: Boolean = false,
  val totalFavorite: Int = 0,
  val totalFavoriteIntent: Int = 0,
  val totalComments: Int = 0,
  val advertisementParams: AdConfig,
  val readMoreState: ReadMoreState = ReadMoreState(),
  val tags: ProductList<MaterialTag> = persistentListOf(),
  val isSuccess: Boolean = false,
  val isCommentsEnabled: Boolean = true,
  val materialAdvertiserState: AdvertisersInfoHolder? = null,
  val videoCover: VideoCover? = null,
  val hasCommentsError: Boolean = false,
  val comments: ProductList<Comment> = persistentListOf(),
  val isRegistrationBlockEnabled: Boolean = false,
  val commentToRemove: Int? = null,
  val blockCommentError: Boolean = false,
  val shouldRequestAgeConfirmation: Boolean = true,
  val currentUserId: Int? = null,
) : UiState
