package app.article.compose

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.rating.api.RatingMaterialApi
import formatting.formatNumber
import kotlinx.coroutines.runBlocking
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
import testing.ScreenSemantics

/**
 * An article rated before signing in, from the app's start, signed out: its 4th star asks for the
 * sign-in, after which the rating 4 is stored; the user then removes it and rates 2, writes a
 * comment under "Все комментарии" and comes back: the rating stays 2 at the stand-in and on screen
 * (the action stored for after the sign-in is done once).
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
        val store = { NavDispatcher.currentBackStackEntry!!.get()!!.viewModelStore.let { s -> s.keys().map { s.get(it) } }.filterIsInstance<ArticleStore>().singleOrNull() }
        // The sign-in page is over the article until the app has exchanged the code; the article is shown again.
        val rated = { rate: Int -> screen.idle { store()?.state?.value?.rating?.let { it.userRate == rate && !it.isLoading } == true && screen.findTag("MaterialRate") != null } }
        // The rating block lies below the fold; its stars (the rating line under the title has stars of its own).
        val tap = { node: SemanticsNode -> node.config[SemanticsActions.OnClick].action!!.invoke(); screen.idle() }
        val star = { n: Int -> tap(screen.findTag("MaterialRatingStars", screen.findTag("MaterialRate")!!)!!.children[n - 1]) }
        screen.idle { screen.findTag("MaterialRate") != null }
        star(4)
        signInOnThePage(screen)
        rated(4)
        assertEquals(listOf(total(4), 4), atStandIn())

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
    }
}
