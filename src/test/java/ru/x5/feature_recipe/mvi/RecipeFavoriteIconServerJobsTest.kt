package ru.x5.feature_recipe.mvi

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.navigation2.NavDispatcher
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFile
import ru.x5.food.dataFileUser
import ru.x5.food.startAndSignIn

/**
 * A recipe's favourite button in the top bar, from the app's start, signed in: a recipe in the
 * favourites, opened from Избранное, draws it one way; a tap takes the recipe out and the button
 * is drawn another way; a tap puts it back and the button is drawn as at first.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecipeFavoriteIconServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theFavouriteButtonLooksDifferentOnAndOff() {
        val id = dataFileUser.getValue("favorites").jsonArray.map { it.jsonObject }
            .first { it.getValue("material_type").jsonPrimitive.content == "recipe" }.getValue("material_id").jsonPrimitive.int
        val title = dataFile.getValue("recipes").jsonArray.map { it.jsonObject }
            .first { it.getValue("id").jsonPrimitive.int == id }.getValue("title").jsonPrimitive.content

        val nickname = dataFileUser.getValue("nickname").jsonPrimitive.content
        val (_, screen) = startAndSignIn()
        screen.idle { nickname in screen.texts() }
        screen.click(tag = "NavBarFavoriteTab")
        screen.idle { title in screen.texts() }
        screen.click(text = title)
        screen.click(text = "Открыть рецепт")
        val store = { NavDispatcher.currentBackStackEntry!!.get()!!.viewModelStore.let { s -> s.keys().map { s.get(it) } }.filterIsInstance<RecipeStore>().single() }
        val favourite = { store().state.state.uiState.let { it.isFavorite.takeIf { _ -> it.isSuccess && !it.loading && !it.refreshing } } }
        screen.idle { favourite() == true }

        // The top bar's favourite, beside its menu: its drawn pixels, and a tap that waits for the other state.
        val more = screen.findTag("AppBarMoreIcon")!!.boundsInRoot
        val button = {
            screen.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.right <= more.left && it.boundsInRoot.center.y == more.center.y }
                .maxBy { it.boundsInRoot.right }
        }
        fun pixels() = button().boundsInRoot.let { b -> Bitmap.createBitmap(screen.draw(), b.left.toInt(), b.top.toInt(), b.width.toInt(), b.height.toInt()) }
            .run { IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) } }
        fun tap(to: Boolean) {
            button().config[SemanticsActions.OnClick].action!!.invoke()
            screen.idle { favourite() == to }
            screen.idle()
        }

        val on = pixels()
        tap(false)
        assertFalse("the favourite button is drawn alike on and off", on.contentEquals(pixels()))
        tap(true)
        assertArrayEquals(on, pixels())
    }
}
