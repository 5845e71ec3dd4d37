/*
 * Defines the closed set of events the favorites code can receive, covering search, filtering,
 * paging of materials and folders, refresh, tabs, marketing items and author actions. Events
 * without data are singleton objects, and events with data are classes, so a `when` over
 * FavoriteAction can be exhaustive.
 */
package app.favorites

import androidx.compose.ui.text.input.TextFieldValue
import app.article.model.Material
import app.materials4.MaterialType
import app.materials4.MaterialTypeFilterRadioButton

sealed class FavoriteAction {

    object OnClearQuery : FavoriteAction()

    object OnLoadMore : FavoriteAction()

    object OnLoadMoreFolders : FavoriteAction()

    object OnPullToRefresh : FavoriteAction()

    object OnRetry : FavoriteAction()

    object OnScrolledToTop : FavoriteAction()

    object OnCreateFolderClick : FavoriteAction()

    object OnShowFilter : FavoriteAction()

    /**
     * Carries the material id and type along with the author id, so the event keeps the context of
     * the material it came from.
     */
    data class OnUnblockClick(
        val authorId: Int,
        val materialId: Int,
        val materialType: String
    ) : FavoriteAction()

    /**
     * The query is nullable, as FavoriteState.query is.
     */
    data class OnQueryChange(
        val query: TextFieldValue?
    ) : FavoriteAction()

    data class OnSearchFocusChange(
        val isFocused: Boolean
    ) : FavoriteAction()

    /**
     * Every parameter has a default, so OnSearch() is valid on its own, with no filter, no
     * fast-filter text and both flags false.
     */
    data class OnSearch(
        val materialTypeFilter: MaterialTypeFilterRadioButton? = null,
        val fastFilterText: String? = null,
        val clickOnFastFilter: Boolean = false,
        val requireMaterialFilter: Boolean = false
    ) : FavoriteAction()

    data class OnChangeMaterialFilter(
        val materialTypeFilter: MaterialTypeFilterRadioButton
    ) : FavoriteAction()

    /**
     * A plain class, not a data class: two instances with the same marketingId and type are not
     * equal and have no generated copy or toString.
     */
    class OnMarketingViewed(
        val marketingId: Int,
        val type: String
    ) : FavoriteAction()

    data class OnMarketingClicked(
        val id: Int,
        val type: String
    ) : FavoriteAction()

    /**
     * Material id and type are nullable here, as they are in FavoriteError.AuthorFailure.
     */
    data class OnAuthorClick(
        val author: Material.Author,
        val materialId: Int?,
        val materialType: String?,
    ) : FavoriteAction()

    data class OnSubscribeClick(
        val author: Material.Author,
        val materialId: Int?,
        val materialType: String?,
    ) : FavoriteAction()

    data class OnMaterialClicked(
        val material: MaterialType
    ) : FavoriteAction()

    /**
     * Also a plain class, so equality is by identity rather than by tab.
     */
    class OnTabClick(
        val tab: FavoriteState.Tab
    ) : FavoriteAction()

    data class OnUpdateFolderClick(
        val id: String,
        val name: String
    ) : FavoriteAction()
}
