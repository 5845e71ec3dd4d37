package model

import ru.x5.media.ad.AdModel

/**
 * The result of loading one ad slot (CombinedAdLoaderViewModel keeps one per slot and folds them
 * into its combined state).
 */
sealed interface AdLoadResult {
    data object Loading : AdLoadResult

    data object Error : AdLoadResult

    data class Loaded(val ad: AdModel) : AdLoadResult
}
