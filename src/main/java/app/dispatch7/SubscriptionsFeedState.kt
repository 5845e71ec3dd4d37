/*
 * Holds subscriptions-feed state (error, loading flag, paged materials and type filter), which
 * defaults to no error, not loading and AllFilter.
 */
package app.dispatch7

import app.article.model.Material
import app.error.AppError
import app.materials4.MaterialTypeFilterRadioButton
import app.network4.PageState

data class SubscriptionsFeedState(
    val error: AppError? = null,
    val loading: Boolean = false,
    val pageState: PageState<Material> = PageState(),
    val materialTypeFilter: MaterialTypeFilterRadioButton = MaterialTypeFilterRadioButton.AllFilter,
)
