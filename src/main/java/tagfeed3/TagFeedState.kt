/*
 * Immutable screen state for a tag feed, covering paging, loaded materials, tag filters, material
 * type and flags, which the interactor copies on each load.
 */
package tagfeed3

import app.article.model.Material
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.error.AppError
import app.materials4.MaterialTypeFilterRadioButton
import content.models.Filter
import app.network4.PageState
import app.ui4.MviState

/**
 * Only urlPart has no default, so a new state starts not loading, with no error and filtered to
 * recipes.
 */
data class TagFeedState(
    val loading: Boolean = false,
    val error: AppError? = null,
    val urlPart: String,
    val title: String? = null,
    val coverUrl: String? = null,
    val tags: ImmutableList<Filter> = persistentListOf<Filter>(),
    val pageState: PageState<Material> = PageState(),
    val filters: ImmutableList<Filter> = persistentListOf<Filter>(),
    val materialType: MaterialTypeFilterRadioButton = MaterialTypeFilterRadioButton.RecipesFilter,
    val currentUserId: Int? = null,
    val isTabChange: Boolean = false,
) : MviState
