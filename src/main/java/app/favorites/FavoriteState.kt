/*
 * Immutable snapshot of favorites data that holds paged materials and paged folders side by side,
 * with selectedTab choosing between them, plus the search query, type filter and loading and error
 * flags. Every field has a default, so FavoriteState() is the starting state and changes are made
 * with copy.
 */
package app.favorites

import androidx.compose.ui.text.input.TextFieldValue
import app.article.model.Material
import app.error.AppError
import folder.Folder
import app.materials4.MaterialTypeFilterRadioButton
import app.network4.PageState

data class FavoriteState(
    val loading: Boolean = false,
    val error: AppError? = null,
    val query: TextFieldValue? = null,
    val pageState: PageState<Material> = PageState(),
    val materialTypeFilter: MaterialTypeFilterRadioButton = MaterialTypeFilterRadioButton.AllFilter,
    val canShowFilter: Boolean = false,
    val filterChanged: Boolean = false,
    val isSuccess: Boolean = false,
    val shouldFavoriteLoad: Boolean = true,
    val moreLoading: Boolean = false,
    val currentUserId: Int? = null,
    val foldersPageState: PageState<Folder> = PageState(),
    val selectedTab: Tab = Tab.ALL,
) {
    /**
     * ALL is the default selection.
     */
    enum class Tab {
        ALL, FOLDERS
    }
}
