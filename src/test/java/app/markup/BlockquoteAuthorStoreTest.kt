/*
 * Resolves BlockquoteAuthorStore from Koin for a version-2 quote and checks which author it shows
 * and what a click does. The UserApi object records every requested user id in asked and throws
 * for id 13. ProfileAnalytics events are collected in tracked. open idles the main looper so the
 * profile request has finished before state is read. Navigation is observed on
 * NavDispatcher.routeStream.
 */
package app.markup

import analytics.ClickLocation
import android.os.Looper
import app.analytics2.ProfileAnalytics
import app.api.UserApi
import app.content.DefaultItems
import app.markup.config.AnalyticsConfig
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.screens.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import markup.Markup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.UserProfileAvatarResponse
import profile.UserProfileResponse
import request.auth.AuthMode
import ru.x5.food.DeviceTestRunner

/** The author line of a quote: the written author, replaced by the user's profile when it loads; a click opens the profile. */
@RunWith(DeviceTestRunner::class)
class BlockquoteAuthorStoreTest {
    /**
     * Ids in request order; a quote with no user id adds nothing.
     */
    private val asked = mutableListOf<Int>()
    private val tracked = mutableListOf<ProfileAnalytics.ProfileEvent>()
    /**
     * The name, description and image shown whenever no profile replaces them.
     */
    private val written = Markup.MarkupBlockquote.Author("Written", "chef", "w.png")

    private val api = object : UserApi {
        override suspend fun getUserProfile(userId: Int, authMode: AuthMode): UserProfileResponse {
            asked += userId
            // Id 13 throws, which stands for a failed profile load.
            if (userId == 13) error("HTTP 500")
            // The profile has a name and an avatar but an empty description.
            return UserProfileResponse(0, 0, false, userId, "Ann", null, description = "", avatar = UserProfileAvatarResponse(imagePath = "a.png"))
        }
        override suspend fun getUserMaterials(userId: Int, materialType: String, page: Int?, maxPerPage: Int?, authMode: AuthMode) = error("not used")
        override suspend fun getMySubscriptionsMaterials(materialTypes: List<String>?, page: Int, maxPerPage: Int, sortBy: String?, authMode: AuthMode) = error("not used")
        override suspend fun getFollowers(userId: Int, page: Int?, maxPerPage: Int?, authMode: AuthMode) = error("not used")
        override suspend fun getSubscriptions(userId: Int, page: Int?, maxPerPage: Int?, authMode: AuthMode) = error("not used")
        override suspend fun getPopularAuthors(filterBySubscription: Boolean, authMode: AuthMode) = error("not used")
    }

    /**
     * Lazy, so Koin starts at the first open and is shared by every store in the test; tearDown
     * stops it.
     */
    private val koin by lazy {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + module {
                single<UserApi> { api }
                single<ProfileAnalytics> { object : ProfileAnalytics { override fun onEvent(event: ProfileAnalytics.ProfileEvent) { tracked += event } } }
            })
        }.koin
    }

    // As MarkupPanel opens it for a version-2 quote.
    private fun open(authorId: Int?): BlockquoteAuthorStore = koin.get<BlockquoteAuthorStore> {
        // The quote is version 2, carries authorId and the written author, and has no content.
        // Screen.RECIPE in the config is the screen reported with click events.
        parametersOf(Markup.MarkupBlockquote(2, authorId, written, emptyList()), AnalyticsConfig(0, 3, "recipe", Screen.RECIPE, ""))
    }.also { shadowOf(Looper.getMainLooper()).idle() }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theProfileReplacesTheWrittenAuthorOnlyWhereItHasValues() {
        // Name and image come from the profile ("Ann", "a.png"). Its empty description keeps
        // "chef".
        assertEquals(BlockquoteAuthorState("Ann", "chef", "a.png"), open(42).state.value)
        // A failed profile and a quote without a user keep the written author.
        assertEquals(BlockquoteAuthorState("Written", "chef", "w.png"), open(13).state.value)
        assertEquals(BlockquoteAuthorState("Written", "chef", "w.png"), open(null).state.value)
        // Only 42 and 13 were requested; the null id made no request.
        assertEquals(listOf(42, 13), asked)
    }

    @Test
    fun aClickIsTrackedAndOpensTheAuthorsProfile() {
        // The store has no user id; the clicked id alone decides what is tracked and opened.
        open(null).onBlockquoteClicked(42)
        // single() fails unless exactly one event was tracked.
        val event = tracked.single() as ProfileAnalytics.ProfileEvent.AuthorBlockClick
        // The user id is reported as the string "42", together with the configured screen and the
        // AUTHOR location.
        assertEquals(listOf("42", Screen.RECIPE, ClickLocation.AUTHOR), listOf(event.userId, event.screen, event.location))
        val route = Route.ProfilePublic.buildPath(42)
        // first skips any other route in the stream, and the timeout turns a route that never
        // comes into null.
        assertEquals(route, runBlocking { withTimeoutOrNull(1_000) { NavDispatcher.routeStream.first { it == route } } })
    }
}
