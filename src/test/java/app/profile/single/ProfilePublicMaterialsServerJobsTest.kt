/*
 * Starts the whole app past onboarding under Robolectric with native graphics, and works out every
 * expected label from the recipes, articles and authors sections of the shared data file. For two
 * authors chosen from the data, one with articles and one without, it opens the author's card from
 * the home's popular authors row and waits for both tab labels. It then opens the articles tab and
 * either waits for the empty text or opens the first article and waits for the article store to
 * hold that title. One or two back presses then return to the home before the next author.
 */
package app.profile.single

import androidx.compose.ui.semantics.SemanticsActions
import app.navigation2.NavDispatcher
import app.navigation2.Route
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.x5.feature_article.mvi.ArticleStore
import ru.x5.food.ActivityScreen
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFile
import ru.x5.food.startPastOnboarding

/**
 * From the start, an author's card in the home's popular authors block opens their public profile,
 * whose tabs give the counts of the recipes and articles that the data file gives them; the Статьи
 * tab lists the author's articles, one opens, and an author with no articles shows the empty text.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePublicMaterialsServerJobsTest {
    /**
     * Stops Koin, so a later app start can register its modules again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Reads a top-level array of the data file as JSON objects. getValue throws if the section is
     * missing.
     */
    private fun section(name: String) = dataFile.getValue(name).jsonArray.map { it.jsonObject }
    /**
     * An item's author id sits under author.id, and recipes and articles are matched to authors by
     * this nested field.
     */
    private fun JsonObject.authorId() = getValue("author").jsonObject.getValue("id").jsonPrimitive.int
    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    /** Scrolls the home to the popular authors and their row to the card showing [nickname], and opens it. */
    private fun ActivityScreen.openAuthorCard(nickname: String) {
        scrollTo("MainPopularAuthorsBlock")
        // Tries up to ten times. Each miss scrolls the authors row 300 px to the right and waits,
        // because a card outside the visible part of the row cannot be clicked by its text.
        repeat(10) {
            // A click that finds nothing throws, and runCatching turns that into the signal to
            // scroll further.
            if (runCatching { click(text = nickname) }.isSuccess) return
            findTag("MaterialsRow", findTag("MainPopularAuthorsBlock")!!)!!.config[SemanticsActions.ScrollBy].action?.invoke(300f, 0f)
            idle()
        }
        // Last attempt outside runCatching, so an author who is never found fails the test with
        // the click's own error.
        click(text = nickname)
    }

    @Test
    fun aPublicProfileCountsAndListsTheAuthorsMaterials() {
        val recipes = section("recipes")
        val articles = section("articles")
        val authors = section("authors")
        // The first author in data order with at least one article. The next line picks the first
        // author with none. Either first throws if no such author exists, so the data file must
        // hold both kinds.
        val withArticles = authors.first { a -> articles.any { it.authorId() == a.getValue("id").jsonPrimitive.int } }
        val withoutArticles = authors.first { a -> articles.none { it.authorId() == a.getValue("id").jsonPrimitive.int } }
        val (activity, screen) = startPastOnboarding()
        // The home counts as loaded once any recipe title from the data is on screen.
        screen.idle { recipes.any { it.text("title") in screen.texts() } }

        for (author in listOf(withArticles, withoutArticles)) {
            val id = author.getValue("id").jsonPrimitive.int
            val ownArticles = articles.filter { it.authorId() == id }
            // The labels are built from the data counts. For example, an author with 3 recipes and
            // 2 articles expects "Рецепты (3)" and "Статьи (2)".
            val recipesTab = "Рецепты (${recipes.count { it.authorId() == id }})"
            val articlesTab = "Статьи (${ownArticles.size})"
            screen.openAuthorCard(author.text("nickname"))
            screen.idle { recipesTab in screen.texts() && articlesTab in screen.texts() }
            screen.click(text = articlesTab)
            if (ownArticles.isEmpty()) {
                screen.idle { "Автор пока ничего не опубликовал" in screen.texts() }
            } else {
                screen.idle { ownArticles.all { it.text("main_title") in screen.texts() } }
                val article = ownArticles.first()
                screen.click(text = article.text("main_title"))
                // Back-stack entry reached by clicking the article. Its destination must be the
                // article route.
                val entry = NavDispatcher.currentBackStackEntry!!.get()!!
                assertEquals(Route.Article.path, entry.destination.route)
                // Picks the article screen's store out of the entry's view models. single fails if
                // there is none or more than one.
                val store = entry.viewModelStore.let { s -> s.keys().map { s.get(it) } }.filterIsInstance<ArticleStore>().single()
                screen.idle { store.state.value.title == article.text("main_title") }
                // Back from the article to the profile. The back press after the branch then
                // leaves the profile for the home.
                activity.onBackPressedDispatcher.onBackPressed()
                screen.idle()
            }
            activity.onBackPressedDispatcher.onBackPressed()
            // The home counts as reached when either the authors block or any recipe title from
            // the data is visible.
            screen.idle { screen.findTag("MainPopularAuthorsBlock") != null || screen.texts().any { t -> recipes.any { it.text("title") == t } } }
        }
    }
}
