/*
 * Turns search feature navigation requests into NavDispatcher routes; opening the search screen
 * instead applies a new search state through the repository.
 */
package app.feature

import app.article.model.ArticleMaterial
import app.article.model.Material
import app.article.model.NewsMaterial
import app.article.model.ProductMaterial
import app.article.model.RecipeMaterial
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.search.SearchState
import app.search.SearchRepository
import unnamed.applySearchState

class SearchNavigator(
    private val searchRepository: SearchRepository
) : SearchFeatureNavigator {
    override fun openCategory(advertiserId: Int, type: String) {
        NavDispatcher.navigate(Route.Advertiser.buildPath(advertiserId, type))
    }

    override fun openSearchHome() {
        NavDispatcher.navigateToMain()
    }

    override fun openSearchScreen() {
        // Opens search with the recipes material filter preselected.
        applySearchState(searchRepository, SearchState(materialTypeFilter = MaterialTypeFilterRadioButton.RecipesFilter))
    }

    /**
     * Chooses the route by the material's concrete type; any other Material subtype throws
     * NoWhenBranchMatchedException.
     */
    override fun openMaterial(material: Material) {
        val id = material.id

        val route = when (material) {
            is ProductMaterial -> Route.Product.buildPath(id)
            is ArticleMaterial -> Route.Article.buildPath(id)
            is RecipeMaterial -> Route.Recipe.buildPath(id)
            is NewsMaterial -> Route.News.buildPath(id)
            else -> throw NoWhenBranchMatchedException()
        }
        NavDispatcher.navigate(route)
    }

    override fun openItem(id: Int) {
        // Any id given here is routed as a news item.
        NavDispatcher.navigate(Route.News.buildPath(id))
    }

}
