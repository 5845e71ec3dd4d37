/*
 * Holds the immutable state of a category screen, including loading, error and warning flags, the
 * location and the mapped subcategories.
 */
package app.store.category

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.delivery.FullLocation
import app.error.AppError
import app.ui4.MviState
import app.storecart2.ErrorText
import app.store.catalog.SubCategory

/**
 * catId, catTitle and isAgeConfirmed have no defaults. visibleSubCategories is not a constructor
 * parameter, so every copy() filters subCategoryList again.
 */
public data class CategoryState(
    public val catId: Int,
    public val catTitle: String,
    public val error: AppError? = null,
    public val warning: ErrorText? = null,
    public val loading: Boolean = false,
    public val location: FullLocation? = null,
    public val subCategoryList: ImmutableList<SubCategory> = persistentListOf(),
    public val isAgeConfirmed: Boolean,
    public val isSuccess: Boolean = false,
) : MviState {
    // Subcategories that are not hidden
    public val visibleSubCategories: List<SubCategory> =
        subCategoryList.filter { !it.isAllProductsUnavailable }
}
