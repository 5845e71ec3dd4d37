package ru.x5.feature_news.mvi

import app.analytics.model.RatingParams
import app.analytics2.ItemListener
import app.article.ContentType
import app.rating.RatingMaterialInteractor
import app.rating.model.MaterialRating
import app.screens.Screen
import app.social.CurrentUser
import material.MaterialScreenDependencies
import material.NewsState
import ru.fendatra.rating_material.models.Rating

// NewsStore's inner coroutines and the collectors beside it were written against another version
// of the state, the rating interactor and the analytics; these name those members after the real
// ones (as ArticleStore does for the article).

/** The rating analytics (the store's rateAnalytics). */
internal fun MaterialScreenDependencies.analyticsTracker(): ItemListener = rateAnalytics

internal suspend fun RatingMaterialInteractor.getRating(id: Int, type: ContentType) = loadRating(id, type)

internal suspend fun RatingMaterialInteractor.setUserRate(rating: Rating, id: Int, type: ContentType, rate: Int) =
    setupRate(rating, id, type, rate)

internal suspend fun RatingMaterialInteractor.withdrawRating(id: Int, type: ContentType) = removeRate(id, type)

/** The average rating of the material. */
internal val Rating.average: Double get() = totalRating

/** A rating change of some material (the local rating storage's events). */
internal val MaterialRating.id: Int get() = materialId
internal val MaterialRating.type: String get() = materialType

internal val CurrentUser.userId: Int get() = id

// The other version's state fields, read from the real state.
internal val NewsState.isLoading: Boolean get() = loading
internal val NewsState.favoritesCount: Int get() = totalFavorite

/**
 * The rating event of a news item: the chosen rate, whether it was saved, the news item's content
 * key; the place (action) is the rating block and the screen the news screen.
 */
internal object AnalyticsEvent {
    enum class Action { BLOCK }
}

@Suppress("UNUSED_PARAMETER")
internal fun AnalyticsEvent(
    rate: Int,
    average: Double,
    rated: Boolean,
    contentKey: String,
    action: AnalyticsEvent.Action,
    parentScreen: Screen,
) = RatingParams(
    id = null,
    screen = parentScreen,
    materialId = contentKey,
    material = ContentType.NEWS,
    rateValue = rate,
    rated = rated,
)
