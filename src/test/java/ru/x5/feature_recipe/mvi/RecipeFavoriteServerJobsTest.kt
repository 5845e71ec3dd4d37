package ru.x5.feature_recipe.mvi

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.api.UserApi
import app.article.model.Material
import app.flow.callback.VideoCoverStore
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.network.api.FavoriteService
import app.network4.PageState
import favorites.FavoritesRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFile
import ru.x5.food.dataFileUser
import ru.x5.food.startAndSignIn
import ru.x5.food.texts
import ru.x5.food.topStore

/**
 * A recipe's favourite from the app's start, signed in: a recipe in the user's favourites, opened
 * from Избранное, shows its favourite on and the stand-in's count of users who favour it; the top
 * bar's favourite button removes it (off, one fewer, drawn another way) and adds it back (on, drawn
 * as at first); a recipe not in the favourites opens off with its count. On a recipe not in the
 * favourites whose author the user does not follow, a follow or an unfollow of the author (the
 * recipe read again) keeps the favourite set on or off, as the stand-in holds it, and once the
 * recipe's two reloads (on the follow event and after the server's answer) have ended, the store's
 * follow flag and the author button show the follow the stand-in holds.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecipeFavoriteServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFavouriteRecipeOpensAsFavouriteAndItsButtonRemovesAndAddsIt() {
        val user = dataFile.getValue("user").jsonObject
        fun JsonObject.number(key: String) = getValue(key).jsonPrimitive.int
        fun favoured(person: JsonObject) = person["favorites"]?.jsonArray.orEmpty().map { it.jsonObject }
            .filter { it.getValue("material_type").jsonPrimitive.content == "recipe" }.map { it.number("material_id") }
        // The stand-in's count: the authors, the user and the other people who favour the recipe.
        val people = (dataFile.getValue("authors").jsonArray + user.getValue("me") + user.getValue("people").jsonArray).map { it.jsonObject }
        fun count(id: Int) = people.groupBy { it.number("id") }.values.count { p -> p.any { id in favoured(it) } }
        val recipes = dataFile.getValue("recipes").jsonArray.map { it.jsonObject }
        val mine = recipes.first { it.number("id") in favoured(dataFileUser) }
        val other = recipes.first { it.number("id") !in favoured(dataFileUser) }

        val nickname = dataFileUser.getValue("nickname").jsonPrimitive.content
        val (_, screen) = startAndSignIn()
        screen.idle { nickname in screen.texts() }
        screen.click(tag = "NavBarFavoriteTab")
        val title = mine.getValue("title").jsonPrimitive.content
        screen.idle { title in screen.texts() }
        // The favourites' card opens the recipe's cover: its favourite button removes the recipe,
        // then adds it back (at the stand-in, and on the button), after which its button opens the recipe.
        screen.click(text = title)
        val koin = GlobalContext.get()
        val atStandIn = { runBlocking { koin.get<FavoriteService>().getFavoriteChange("recipe", mine.number("id")) }.let { listOf(it.addedByUser == true, it.favorites) } }
        val local = { (koin.get<FavoritesRepository>().getFavoritesState() as StateFlow<PageState<Material>>).value.entities.map { it.id } }
        val cover = { topStore<VideoCoverStore>()?.state?.value }
        screen.idle { cover()?.isSuccess == true }
        screen.click(tag = "MaterialSocialButtonsFavoriteSelected")
        screen.idle { mine.number("id") !in local() }
        screen.click(tag = "MaterialSocialButtonsFavorite")
        screen.idle { cover()!!.let { it.isFavorite == it.isFavoriteIntent } }
        assertEquals(listOf(listOf(true, count(mine.number("id"))), true), listOf(atStandIn(), screen.findTag("MaterialSocialButtonsFavoriteSelected") != null))
        screen.click(text = "Открыть рецепт")
        val store = { topStore<RecipeStore>()!! }
        val shown = { store().state.state.uiState.let { listOf(it.isFavorite, it.totalFavorite) } }
        val loaded = { store().state.state.uiState.let { it.isSuccess && !it.loading && !it.refreshing } }
        screen.idle { loaded() }
        val n = count(mine.number("id"))
        assertEquals(listOf(true, n), shown())

        // The top bar's favourite, beside its menu.
        val more = screen.findTag("AppBarMoreIcon")!!.boundsInRoot
        val button = {
            screen.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.right <= more.left && it.boundsInRoot.center.y == more.center.y }
                .maxBy { it.boundsInRoot.right }
        }
        val favourite = {
            button().config[SemanticsActions.OnClick].action!!.invoke()
            screen.idle()
            screen.idle { loaded() }
            screen.idle()
        }
        // The button's drawn pixels.
        fun pixels() = button().boundsInRoot.let { b -> Bitmap.createBitmap(screen.draw(), b.left.toInt(), b.top.toInt(), b.width.toInt(), b.height.toInt()) }
            .run { IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) } }
        val on = pixels()
        favourite()
        assertEquals(listOf(false, n - 1), shown())
        assertFalse("the favourite button is drawn alike on and off", on.contentEquals(pixels()))
        favourite()
        assertEquals(listOf(true, n), shown())
        assertArrayEquals(on, pixels())

        // Another recipe, as a feed card opens it.
        NavDispatcher.navigateTo(Route.Recipe.buildPath(other.number("id")))
        screen.idle()
        screen.idle { loaded() }
        assertEquals(listOf(false, count(other.number("id"))), shown())

        val follows = dataFileUser["follows"]?.jsonArray.orEmpty().map { it.jsonPrimitive.int } + dataFileUser.number("id")
        val third = recipes.first { it.number("id") !in favoured(dataFileUser) && it.getValue("author").jsonObject.number("id") !in follows }
        val (id, author) = third.number("id") to third.getValue("author").jsonObject.number("id")
        NavDispatcher.navigateTo(Route.Recipe.buildPath(id))
        screen.idle()
        screen.idle { loaded() }
        screen.scrollTo("FollowButton")
        val followText = { screen.findTag("FollowButton")!!.texts() }
        // The store, the stand-in's favourite, the store's follow, the author button and the stand-in's follow.
        val both = {
            val koin = GlobalContext.get()
            runBlocking { listOf(shown(), koin.get<FavoriteService>().getFavoriteChange("recipe", id).let { listOf(it.addedByUser == true, it.favorites) }, store().state.state.recipe.author?.isFollow, followText(), koin.get<UserApi>().getUserProfile(author).isFollow) }
        }
        val follow = { text: String ->
            screen.click(tag = "FollowButton")
            screen.idle { followText() == listOf(text) && loaded() }
            screen.idle()
        }
        val m = count(id)
        favourite()
        follow("Вы подписаны")
        assertEquals(listOf(listOf(true, m + 1), listOf(true, m + 1), true, listOf("Вы подписаны"), true), both())
        follow("Подписаться")
        assertEquals(listOf(listOf(true, m + 1), listOf(true, m + 1), false, listOf("Подписаться"), false), both())
        favourite()
        follow("Вы подписаны")
        assertEquals(listOf(listOf(false, m), listOf(false, m), true, listOf("Вы подписаны"), true), both())
    }
}
