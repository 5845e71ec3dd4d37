/*
 * Maps each kind of MaterialType to its navigation route. It builds the path from the type's id
 * and hands it to NavDispatcher.
 */
package app.materials3

import app.materials4.ArticleMaterialType
import app.materials4.MaterialType
import app.materials4.NewsMaterialType
import app.materials4.ProductMaterialType
import app.materials4.RecipeMaterialType
import app.navigation2.NavDispatcher
import app.navigation2.Route

/**
 * Opens the screen that belongs to this MaterialType.
 */
fun MaterialType.openMaterialScreen() {
    when (this) {
        is ArticleMaterialType -> {
            // Each branch pairs one subtype with its own Route builder.
            NavDispatcher.navigateTo(Route.Article.buildPath(id))
        }
        is NewsMaterialType -> {
            NavDispatcher.navigateTo(Route.News.buildPath(id))
        }
        is ProductMaterialType -> {
            NavDispatcher.navigateTo(Route.Product.buildPath(id))
        }
        is RecipeMaterialType -> {
            NavDispatcher.navigateTo(Route.Recipe.buildPath(id))
        }
    }
}
