package app.welnevio

import app.article.model.ArticleMaterial
import app.model.daymenu.DayMenu

/**
 * The weekly menu interactor (WelneVioInteractorImpl; WelneVioStore forwards to it): the additional
 * materials of a menu and the recipes of a day menu, both by url part and page size.
 */
interface WelneVioInteractor {
    suspend fun fetchRecipeList(urlPart: String, maxPerPage: Int): List<ArticleMaterial>

    suspend fun fetchRecipeDetails(urlPart: String, maxPerPage: Int): DayMenu
}
