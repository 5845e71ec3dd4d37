/*
 * Holds the recipe details screen state in one immutable data class, so each update is made with
 * copy and changes only the named fields. Every field except advertisementParams has a default, so
 * a new state starts loading, with no error, ads shown, age confirmation requested and an empty
 * persistent tag list.
 */
package app.recipe.details

import app.ads.AdConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.error.AppError
import app.article.MaterialTag
import app.readmore.ReadMoreState
import advertiser.AdvertisersInfoHolder

/**
 * advertisementParams has no default and must be given when building; error and
 * materialAdvertiserState use null as their defaults.
 */
data class UiState(
    val advertisementParams: AdConfig,
    val blocked: Boolean = false,
    val loading: Boolean = true,
    val error: AppError? = null,
    val refreshing: Boolean = false,
    val isFavorite: Boolean = false,
    val isFavoriteIntent: Boolean = false,
    val isShowAds: Boolean = true,
    val readMoreState: ReadMoreState = ReadMoreState(),
    val isStoreActive: Boolean = true,
    val blockCommentError: Boolean = false,
    val isCommentsEnabled: Boolean = false,
    val isExcludedToBuyGroup: Boolean = false,
    val isRegistrationBlockEnabled: Boolean = false,
    val tags: ImmutableList<MaterialTag> = persistentListOf(),
    val totalFavorite: Int = 0,
    val totalFavoriteIntent: Int = 0,
    val isSuccess: Boolean = false,
    val shouldRequestAgeConfirmation: Boolean = true,
    val materialAdvertiserState: AdvertisersInfoHolder? = null,
    val isBlockingAuthorDialogVisible: Boolean = false,
    val isPreviousClips: Boolean = true,
)
