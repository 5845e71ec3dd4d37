/*
 * Resolves RandomRecipeStore from the app's modules with a fake service that records the exclusion
 * list of each successful call. send hands an event to the store and drains the main looper, so
 * each assertion sees the state after the request is handled. The single test goes through two
 * requests, a step back and a failed request. It checks the recipe id, the previous-recipe flag,
 * the exclusion lists and the error effect.
 */
package app.randomrecipe.ui

import android.os.Looper
import app.di9.AppModule
import app.network.api.RecipeService
import content.models.Breadcrumb
import content.models.ImageCoverDTO
import content.models.RandomRecipeDTO
import di.modules2.productListModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** "A random recipe": another one on each request, never one already shown, and one step back. */
@RunWith(RobolectricTestRunner::class)
class RandomRecipeStoreTest {
    /**
     * Exclusion list of each successful call. A failed call throws before it is recorded, so it
     * neither appears here nor moves the next id.
     */
    private val asked = mutableListOf<List<Int>>()
    private var offline = false
    private val service = object : RecipeService {
        override suspend fun randomRecipes(list: List<Int>): RandomRecipeDTO {
            if (offline) error("offline")
            asked += list
            // The id equals the number of successful calls: 1 for the first, 2 for the second.
            val id = asked.size
            return RandomRecipeDTO(id, 10, 1.0, 2.0, 3.0, 250.0, "recipe $id", "r$id", listOf(Breadcrumb(5, "soups", "Soups")), ImageCoverDTO("/$id.jpg"))
        }
    }

    private fun open(): RandomRecipeStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            AppModule.getModule(), analytics.di2.getModule(), productListModule,
            module { single<RecipeService> { service } },
        )
    }.koin.get()

    /**
     * Sends an event and runs the main looper until it is idle, so the request's result is in the
     * state on return.
     */
    private fun RandomRecipeStore.send(event: RandomRecipeEvent) {
        onViewEvent(event)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachRequestExcludesTheRecipesShownAndThePreviousOneCanBeShownAgain() {
        val store = open()
        store.send(RandomRecipeEvent.RequestRecipe)
        assertEquals(1, store.state.state.randomRecipe?.recipeId)
        assertEquals(false, store.state.state.hasPreviousRecipe)

        store.send(RandomRecipeEvent.RequestRecipe)
        // The first request excluded nothing. The second excluded recipe 1, the one on screen.
        assertEquals(listOf(emptyList(), listOf(1)), asked)
        assertEquals(2, store.state.state.randomRecipe?.recipeId)
        assertEquals(true, store.state.state.hasPreviousRecipe)

        // Stepping back shows recipe 1 again, and the flag clears because no earlier recipe
        // remains.
        store.send(RandomRecipeEvent.ShowPreviousRecipe)
        assertEquals(1, store.state.state.randomRecipe?.recipeId)
        assertEquals(false, store.state.state.hasPreviousRecipe)

        // With a recipe on screen, a failed request keeps it and is reported once.
        offline = true
        // The offline request throws in the fake, and recipe 1 must stay shown with loading off.
        store.send(RandomRecipeEvent.RequestRecipe)
        assertEquals(1, store.state.state.randomRecipe?.recipeId)
        assertEquals(false, store.state.state.isLoading)
        // The one-second timeout turns a missing effect into null instead of a hang.
        assertEquals(RandomRecipeEffect.ShowError, runBlocking { withTimeoutOrNull(1_000) { store.effects.eventFlow.first() } })
    }
}
