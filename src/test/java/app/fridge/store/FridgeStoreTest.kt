/*
 * Checks FridgeStore against a real FridgeRepositoryImpl and PreferencesStorage. Adding products
 * through addPopularTagClick stops at three and emits AddingBlocked. The closed hint and the
 * chatbot flag are both read when a store is built. Main is replaced by a StandardTestDispatcher,
 * so work the store launches on Main waits until the test calls advanceUntilIdle.
 */
package app.fridge.store

import app.ads.AIChatbotConfig
import app.analytics2.NavContentEvent
import app.config.RemoteConfigAccess
import app.fridge.state.FridgeRepositoryImpl
import app.preferences.PreferencesStorage
import fridge.FridgeProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sylanex.dto.ChatBotImage

/** The fridge search: at most three products, and the hint that stays closed once closed. */
@RunWith(RobolectricTestRunner::class)
class FridgeStoreTest {
    /**
     * Installed as Main in setUp; queued coroutines run only when its scheduler is advanced.
     */
    private val dispatcher = StandardTestDispatcher()
    private val repository = FridgeRepositoryImpl()
    /**
     * Both stores in the second test share this storage, which is how the second store sees the
     * hint the first one closed.
     */
    private val preferences = PreferencesStorage(RuntimeEnvironment.getApplication())
    private val image = ChatBotImage("png", "https://example.org/bot.png")

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    /**
     * Restores Main so this test's dispatcher does not leak into later tests.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Every store starts from an empty FridgeState. mainFlag is the first AIChatbotConfig argument
     * and decides isAiChatBotEnabled; the other four flags stay true. The analytics listener drops
     * every event.
     */
    private fun open(mainFlag: Boolean) = FridgeStore(
        FridgeState(),
        RemoteConfigAccess(AIChatbotConfig(mainFlag, true, true, true, true, image, image)),
        repository,
        preferences,
        object : NavContentEvent { override fun onEvent(event: NavContentEvent.NavContentEventBase) = Unit },
    )

    @Test
    fun aFourthProductIsRefusedWithAnEffect() {
        val store = open(mainFlag = true)
        (1..4).forEach { store.addPopularTagClick(FridgeProduct(it, "product $it")) }
        dispatcher.scheduler.advanceUntilIdle()
        assertEquals(listOf(1, 2, 3), repository.value.products.map { it.id })
        // The one-second timeout makes a missing effect come back as null, which fails the
        // equality instead of hanging the test.
        assertEquals(FridgeEffect.AddingBlocked, runBlocking { withTimeoutOrNull(1_000) { store.effects.eventFlow.first() } })

        // Removing product 2 frees a slot, so product 5 is accepted and comes after 1 and 3.
        store.deleteProduct(FridgeProduct(2, "product 2"))
        store.addPopularTagClick(FridgeProduct(5, "product 5"))
        assertEquals(listOf(1, 3, 5), repository.value.products.map { it.id })
    }

    @Test
    fun theClosedHintAndTheChatbotFlagsAreReadWhenTheScreenOpens() {
        val first = open(mainFlag = true)
        // Fresh preferences give an open hint, and mainFlag = true enables the chatbot.
        assertEquals(false, first.uiState.state.isNotificationClosed)
        assertEquals(true, first.uiState.state.isAiChatBotEnabled)
        first.closeNotificationClick()
        dispatcher.scheduler.advanceUntilIdle()
        assertEquals(true, first.uiState.state.isNotificationClosed)

        // No advance is needed here: the closed hint and mainFlag = false are already in the state
        // right after construction.
        val again = open(mainFlag = false)
        assertEquals(true, again.uiState.state.isNotificationClosed)
        assertEquals(false, again.uiState.state.isAiChatBotEnabled)
    }
}
