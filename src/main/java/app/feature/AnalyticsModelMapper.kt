package app.feature

import app.article.model.Material

/**
 * Navigation out of the weekly menu (impl SearchNavigator).
 */
interface AnalyticsModelMapper {
    fun openCategory(advertiserId: Int, type: String)

    fun openSearchHome()

    fun openSearchScreen()

    fun openMaterial(material: Material)

    fun openItem(id: Int)
}

typealias SearchFeatureNavigator = AnalyticsModelMapper
