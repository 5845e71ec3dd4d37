/*
 * Builds the checkout view model from the app's default Koin modules with a do-nothing handle and
 * the user id x5-42. It then checks three things: the state's page URL carries that id as its
 * userId query parameter, the state keeps the id, and the given handle is the model's router. Koin
 * is started inside the test and stopped after it, so a later start never meets a running context.
 */
package ru.x5.feature_store_cart.checkout.mvi

import app.checkout.CheckoutHandle
import app.content.DefaultItems
import app.store.checkout.CheckoutState
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RuntimeEnvironment
import ru.x5.food.DeviceTestRunner

/** The checkout screen opens the store's purchase page for the signed-in user, as the screen asks its view model for it. */
@RunWith(DeviceTestRunner::class)
class CheckoutViewModelTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCheckoutPageIsBuiltForTheUserAndClosesThroughTheScreensHandle() {
        val handle = object : CheckoutHandle { override fun close() = Unit }
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems())
        }.koin
        val model = koin.get<CheckoutViewModel> { parametersOf(handle, CheckoutState("x5-42")) }
        // The !! fails the test at once if the state has no URL, and toHttpUrl throws on a string
        // that is not an HTTP or HTTPS URL.
        val url = model.state.state.url!!.toHttpUrl()
        assertEquals("x5-42", url.queryParameter("userId"))
        assertEquals("x5-42", model.state.state.userId)
        assertEquals(handle, model.router)
    }
}
