package app.article.compose

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.network.api.FavoriteService
import app.rating.api.RatingMaterialApi
import formatting.formatNumber
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.x5.feature_article.mvi.ArticleStore
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFile
import ru.x5.food.dataFileUser
import ru.x5.food.signInOnThePage
import ru.x5.food.startPastOnboarding
import ru.x5.food.topStore
import testing.ScreenSemantics

/**
 * An article rated before signing in, from the app's start, signed out: its 4th star asks for the
 * sign-in, after which the rating 4 is stored; the user then removes it and rates 2, writes a
 * comment under "Все комментарии" and comes back: the rating stays 2 at the stand-in and on screen
 * (the action stored for after the sign-in is done once). Likewise an article's favourite asked for
 * before signing in is on after it, with the stand-in's count, and one tap turns it off (the reload
 * on the sign-in keeps a rating or favourite set meanwhile); opened again, the article loads as
 * rated or favoured.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleSignInRatingServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aRatingAskedForBeforeSignInIsDoneOnceAndALaterRatingStays() {
        // The first article; the stand-in's total is the average of its ratings in the data file and the user's.
        val articleId = dataFile.getValue("articles").jsonArray.first().jsonObject.getValue("id").jsonPrimitive.int
        val me = dataFileUser.getValue("id").jsonPrimitive.int
        val others = dataFile.getValue("user").jsonObject.getValue("ratings").jsonArray.map { it.jsonObject }
            .filter { it.getValue("material_type").jsonPrimitive.content == "article" && it.getValue("material_id").jsonPrimitive.int == articleId && it.getValue("user_id").jsonPrimitive.int != me }
            .map { it.getValue("rating").jsonPrimitive.int }
        fun total(rate: Int) = (others + rate).average()
        val atStandIn = { runBlocking { GlobalContext.get().get<RatingMaterialApi>().ratingMaterial("article", articleId) }.let { listOf(it.totalRating, it.ratingUser) } }

        val screen = startPastOnboarding().second
        NavDispatcher.navigateTo(Route.Article.buildPath(articleId))
        val store = { topStore<ArticleStore>() }
        // The sign-in page is over the article until the app has exchanged the code; the article is shown again.
        val rated = { rate: Int -> screen.idle { store()?.state?.value?.rating?.let { it.userRate == rate && !it.isLoading } == true && screen.findTag("MaterialRate") != null } }
        // The rating block lies below the fold; its stars (the rating line under the title has stars of its own).
        val tap = { node: SemanticsNode -> node.config[SemanticsActions.OnClick].action!!.invoke(); screen.idle() }
        val star = { n: Int -> tap(screen.findTag("MaterialRatingStars", screen.findTag("MaterialRate")!!)!!.children[n - 1]) }
        screen.idle { screen.findTag("MaterialRate") != null }
        // Not yet rated, the block asks for a rating in words that fit an article as well as a recipe.
        assertEquals(listOf("Оцените материал"), screen.findTag("MaterialRatingTitle", screen.findTag("MaterialRate")!!)?.config?.getOrNull(SemanticsProperties.Text)?.map { it.text })
        star(4)
        signInOnThePage(screen)
        rated(4)
        // The article shows the rating and the count of ratings the stand-in holds.
        val inStore = store()!!.state.value.rating.let { listOf(it.totalRating, it.userRate, it.count) }
        assertEquals(listOf(listOf(total(4), 4), listOf(total(4), 4, others.size + 1)), listOf(atStandIn(), inStore))

        tap(screen.findTag("ArticleRatingRemove")!!)
        rated(0)
        star(2)
        rated(2)

        tap(screen.findTag("ArticleAllComments")!!)
        screen.idle { ScreenSemantics.tag("AllCommentsCommentTextField") != null }
        ScreenSemantics.type(ScreenSemantics.tag("AllCommentsCommentTextField"), "Спасибо, помогло")
        screen.idle()
        screen.click(tag = "SendCommentButton")
        screen.idle {
            screen.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "CommentsCommentText" }.flatMap { listOf(it) + it.children }
                .any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Спасибо, помогло" } == true }
        }
        screen.click(tag = "AppBarBackButton")
        rated(2)
        val shown = screen.findTag("MaterialRateValue")!!.config[SemanticsProperties.Text].joinToString { it.text }
        assertEquals(listOf(listOf(total(2), 2), formatNumber(total(2).toFloat().toString())), listOf(atStandIn(), shown))

        // Opened again, the article loads as rated.
        val first = store()
        NavDispatcher.navigateTo(Route.Article.buildPath(articleId))
        screen.idle { store().let { it != null && it !== first && !it.state.value.loading } }
        rated(2)
    }

    // A start of its own: instrumentedPackages names no package of the app, it only gives this test a sandbox (a class
    // loader, as a new process) of its own, since koin-compose keeps the first Koin it meets (see MainActivityThemeTest).
    @Test
    @Config(instrumentedPackages = ["app.article.compose.favouritestart"])
    fun aFavouriteAskedForBeforeSignInIsOnAndOneTapTurnsItOff() {
        // An article the user does not favour; the stand-in counts the data file's people who favour it, and the user.
        val user = dataFile.getValue("user").jsonObject
        fun favoured(person: JsonObject, id: Int) = person["favorites"]?.jsonArray.orEmpty().map { it.jsonObject }
            .any { it.getValue("material_type").jsonPrimitive.content == "article" && it.getValue("material_id").jsonPrimitive.int == id }
        val articleId = dataFile.getValue("articles").jsonArray.map { it.jsonObject.getValue("id").jsonPrimitive.int }.first { !favoured(dataFileUser, it) }
        val people = (dataFile.getValue("authors").jsonArray + user.getValue("me") + user.getValue("people").jsonArray).map { it.jsonObject }
        val others = people.groupBy { it.getValue("id").jsonPrimitive.int }.values.count { p -> p.any { favoured(it, articleId) } }
        val atStandIn = { runBlocking { GlobalContext.get().get<FavoriteService>().getFavoriteChange("article", articleId) }.let { listOf(it.favorites, it.addedByUser) } }

        val screen = startPastOnboarding().second
        NavDispatcher.navigateTo(Route.Article.buildPath(articleId))
        val store = { topStore<ArticleStore>() }
        val shown = { store()?.state?.value?.let { listOf(it.isFavorite, it.totalFavorite) } }
        // The top bar's favourite, shown once the article has loaded, tagged as it is drawn (on or off).
        val button = { on: Boolean -> screen.findTag(if (on) "ArticleFavoriteButtonSelected" else "ArticleFavoriteButton") }
        val tap = { on: Boolean ->
            screen.idle { button(on) != null && store()?.state?.value?.loading == false }
            button(on)!!.config[SemanticsActions.OnClick].action!!.invoke()
            screen.idle()
        }
        tap(false)
        signInOnThePage(screen)
        screen.idle { button(true) != null && store()?.state?.value?.loading == false }
        screen.idle()
        assertEquals(listOf(listOf(true, others + 1), listOf(others + 1, true)), listOf(shown(), atStandIn()))

        // Opened again, the article loads as favoured.
        val first = store()
        NavDispatcher.navigateTo(Route.Article.buildPath(articleId))
        screen.idle { store().let { it != null && it !== first && !it.state.value.loading } && button(true) != null }
        assertEquals(listOf(true, others + 1), shown())
        tap(true)
        screen.idle { button(false) != null && atStandIn()[1] == false }
        assertEquals(listOf(listOf(false, others), listOf(others, false)), listOf(shown(), atStandIn()))
    }
}
