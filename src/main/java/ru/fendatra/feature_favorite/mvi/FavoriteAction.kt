/*
 * Defines the closed set of actions for the favorites MVI flow: one sealed hierarchy, so a `when`
 * over FavoriteAction can cover every case; payload-free steps are singleton objects, while the
 * rest carry their data.
 */
package ru.fendatra.feature_favorite.mvi

import androidx.compose.ui.text.input.TextFieldValue
import favorites.FavoritesState
import materials.MaterialTypeFilter
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType

internal sealed class FavoriteAction : MviAction {
    /**
     * With every argument defaulted, Search() carries a null filter, a null query and isActive
     * false.
     */
    class Search(
        val materialTypeFilter: MaterialTypeFilter? = null,
        val query: String? = null,
        val isActive: Boolean = false,
    ) : FavoriteAction()
    object Load : FavoriteAction()
    object Start : FavoriteAction()
    object ScrolledToTop : FavoriteAction()
    class Error(val error: ExceptionType) : FavoriteAction()
    class Data(val state: FavoritesState) : FavoriteAction()
    class MarketingClicked(val marketingId: Int, val type: String) : FavoriteAction()
    /**
     * Both the TextFieldValue and a null query are accepted.
     */
    class QueryChange(val query: TextFieldValue?) : FavoriteAction()
    class ChangeMaterialFilter(val materialTypeFilter: MaterialTypeFilter) : FavoriteAction()
    class RemoveFavorite(val favoriteId: Int) : FavoriteAction()
    object MaterialTypeFilterClicked : FavoriteAction()
}
