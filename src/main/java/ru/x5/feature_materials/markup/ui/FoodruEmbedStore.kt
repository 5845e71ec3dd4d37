/*
 * Loads one embedded material named by a markup block, maps it into a display model and holds it
 * in MVI state, while also handling author unblocking. Construction dispatches Load and then
 * starts watching author blocking changes. Load is reduced to a loading state at once, while a
 * coroutine fetches and maps the material by its type and later dispatches Data. An exception in
 * that coroutine reaches StoreExceptionHandler, which dispatches Error. Every state change goes
 * through reduce via dispatch.
 */
package ru.x5.feature_materials.markup.ui

import app.analytics4.InteractionEvent
import androidx.lifecycle.viewModelScope
import author.blocking.repository.AuthorBlockingRepository
import app.article.model.applyAccessFlag
import devtools.DevToolsRepository
import app.markup.AbstractHolder
import app.markup.FoodruEmbedState
import app.settings2.SingleEventChannel
import app.network.api.NewsService
import app.network.api.ProductService
import kotlinx.coroutines.launch
import app.mapper4.ArticleMapper
import app.mapper4.NewsMapper
import app.mapper4.ProductMapper
import app.mapper4.RecipeDtoMapper
import markup.ContentType
import markup.Markup
import app.api.ArticleApi
import app.ui4.MviViewModel
import app.article.ContentType as ScreenContentType
import app.article.ContentKeys.keyFor
import app.analytics2.UgcPolicyAnalytics
import author.blocking.domain.ObserveAuthorBlockingUseCase

class FoodruEmbedStore(
    private val foodContentApi: ProductService,
    private val materialsApi: ArticleApi,
    private val foodContentNewsApi: NewsService,
    private val devToolsRepository: DevToolsRepository,
    private val ugcPolicyAnalytics: UgcPolicyAnalytics,
    markupFoodruEmbed: Markup.MarkupFoodruEmbed,
    private val authorBlockingRepository: AuthorBlockingRepository,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase
) : MviViewModel<FoodruEmbedState, FoodruEmbedAction>(FoodruEmbedState()) {

    /**
     * Attached only to the Load coroutine, so fetch or mapping exceptions become Error actions
     * instead of leaving the state loading.
     */
    private val exceptionHandler = StoreExceptionHandler(this)

    val events = SingleEventChannel<AbstractHolder>()

    init {
        // Load must be dispatched here because nothing else starts the fetch.
        dispatch(FoodruEmbedAction.Load(markupFoodruEmbed))
        observeAuthorBlockingEvents()
    }

    // Keeps the blocked flag of the shown material's author in sync
    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            observeAuthorBlockingUseCase.observe { authorId, newValue ->
                if (authorId == state.value.material?.author?.id) {
                    // The current state is read when the event arrives, so a material loaded after
                    // construction is still matched.
                    val updatedMaterial = state.value.material?.applyAccessFlag(newValue)
                    dispatch(
                        FoodruEmbedAction.Data(state.value.copy(material = updatedMaterial))
                    )
                }
            }
        }
    }

    override fun reduce(
        state: FoodruEmbedState,
        action: FoodruEmbedAction
    ): FoodruEmbedState = when (action) {
        is FoodruEmbedAction.Load -> {
            // This coroutine runs after reduce has returned the loading state, so its result
            // arrives through a later Data dispatch.
            viewModelScope.launch(exceptionHandler) {
                val markupMaterial = action.markupFoodruEmbed.material

                // An unrecognised type string returns from the coroutine without dispatching, so
                // loading stays true and material stays unset.
                val material = when (markupMaterial.type) {
                    ContentType.RECIPE.value -> {
                        // The base URL is joined with no separator of its own, so id 42 yields the
                        // base URL followed by "recipes/42".
                        val url = "${devToolsRepository.baseUrl}recipes/${markupMaterial.id}"
                        materialsApi.recipeById(markupMaterial.id).let {
                            RecipeDtoMapper.mapRecipeDto(it, url)
                        }
                    }

                    ContentType.ARTICLE.value -> {
                        materialsApi.articleById(markupMaterial.id).let {
                            ArticleMapper.mapArticle(
                                it,
                                "${devToolsRepository.baseUrl}articles/${markupMaterial.id}"
                            )
                        }
                    }

                    ContentType.NEWS.value -> {
                        val url = "${devToolsRepository.baseUrl}news/${markupMaterial.id}"
                        foodContentNewsApi.newsById(markupMaterial.id).let {
                            NewsMapper.mapNews(it, url)
                        }
                    }

                    ContentType.PRODUCT.value -> {
                        val url = "${devToolsRepository.baseUrl}products/${markupMaterial.id}"
                        foodContentApi.productById(markupMaterial.id).let {
                            ProductMapper.mapProduct(it, url)
                        }
                    }

                    else -> {
                        return@launch
                    }
                }
                // The state passed to this reduce call is copied, and the Data branch then
                // replaces the whole state with it and clears loading and error.
                dispatch(FoodruEmbedAction.Data(state.copy(material = material)))
            }

            state.copy(loading = true, error = null)
        }

        is FoodruEmbedAction.UnblockAuthor -> {
            // runCatching means a failed unblock sends no analytics and never reaches the
            // exception handler or the Error state.
            viewModelScope.launch {
                runCatching { authorBlockingRepository.unblockAuthor(action.authorId) }
                    .onSuccess {
                        // If the value matches no screen content type, screenId stays null and the
                        // event is still sent.
                        val materialType = ScreenContentType.fromValue(action.materialType)
                        val screenId = materialType?.let {
                            keyFor(materialType, action.authorId)
                        }

                        ugcPolicyAnalytics.onEvent(
                            UgcPolicyAnalytics.ReportEvent.UnblockEvent(
                                UgcPolicyAnalytics.ContentType.ProfileType(action.authorId),
                                UgcPolicyAnalytics.PlugType.MATERIAL_PLUG,
                                screenId,
                                eventAction = InteractionEvent.FACT
                            )
                        )
                    }
            }
            // The state is returned unchanged; the shown material is not updated in this branch.
            state
        }

        is FoodruEmbedAction.Data -> {
            // The carried state replaces the current one whole, not field by field.
            action.newState.copy(loading = false, error = null)
        }

        is FoodruEmbedAction.Error -> {
            // Material is kept, so an error after a load leaves the earlier content in place.
            state.copy(loading = false, error = action.error)
        }
    }
}
