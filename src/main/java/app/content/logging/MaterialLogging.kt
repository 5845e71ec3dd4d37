package app.content.logging

import app.article.model.ArticleMaterial
import app.article.model.Material
import app.article.model.NewsMaterial
import app.article.model.ProductMaterial
import app.article.model.RecipeMaterial

/**
 * The form of a material that state loggers print (ProductListModule's search results logger):
 * the same material without its markup subtitle and breadcrumbs, so a page of results logs short.
 */
fun toLoggable(material: Material): Material = when (material) {
    is RecipeMaterial -> material.copy(subtitle = null, breadcrumbs = emptyList())
    is ArticleMaterial -> material.copy(subtitle = null, breadcrumbs = emptyList())
    is NewsMaterial -> material.copy(subtitle = null, breadcrumbs = emptyList())
    is ProductMaterial -> material.copy(subtitle = null, breadcrumbs = emptyList())
}
