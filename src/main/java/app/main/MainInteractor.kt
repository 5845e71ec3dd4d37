package app.main

import app.article.model.Material
import app.network4.PageState

/**
 * Loads for the home screen (implemented by MainInteractorImpl): the main blocks merged into a
 * MainState, and the next page of the new (endless) and personal (subscriptions) feeds.
 */
interface MainInteractor {
    suspend fun loadEndlessPages(pageState: PageState<Material>): PageState<Material>

    suspend fun loadMain(mainState: MainState): MainState

    suspend fun loadMySubscriptionsMaterials(pageState: PageState<Material>): PageState<Material>
}
