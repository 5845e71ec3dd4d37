/*
 * Builds a LocationSuggesterStore from locationModule with reflective fakes for the geo, store,
 * location and analytics services. Each test types an address, picks the one suggestion and checks
 * what is saved, closed, shown and tracked. The geo and store fakes answer through later(), so
 * each network call completes only when the main looper is idled, which is why typeAndPick idles
 * after each dispatch. Shop lookups record their coordinates in shopAskedFor, the AddressListener
 * records closes in closed, and the analytics fake records each event in events. The shop lambda
 * can be replaced before open() to make the shop request fail.
 */
package ru.x5.feature_location.location_suggester.mvi

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics3.AnalyticsTracker
import app.delivery.DeliveryLocation
import app.delivery.DeliveryState
import app.delivery.FullLocation
import app.location.LocationStorage
import app.location.locationModule
import app.location2.AddressListener
import app.location3.LocationSuggesterState
import app.location3.StoreGeoApi
import app.location4.LocationFetcherApi
import app.storeapi.StoreApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import store.models.Address
import store.models.Addresses
import store.models.CartDto
import store.models.StoreId

/** Choosing a delivery address: the store LocationModule builds saves the picked one with its shop and closes; a shop refusal shows its message. */
@RunWith(RobolectricTestRunner::class)
class LocationSuggesterStoreTest {
    /**
     * Each tracked event as its first argument, a space, then the fd_event_content value from its
     * parameter map.
     */
    private val events = mutableListOf<String>()
    private val closed = mutableListOf<Boolean>()
    /**
     * Answer of the shop lookup; the failure test swaps it for one that throws an HTTP 404.
     */
    private var shop: () -> StoreId = { StoreId(7) }
    /**
     * Arguments of each shop lookup after its first, two per call.
     */
    private val shopAskedFor = mutableListOf<Any?>()

    /**
     * Makes a proxy of interface T that sends every call to answer with the method name and
     * arguments; a null answer becomes Unit, which serves methods that return nothing.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args ?: emptyArray()) ?: Unit } as T

    /** A service whose calls answer on a later turn of the main looper, as the network does. */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> later(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args ->
            Handler(Looper.getMainLooper()).post { (args.last() as Continuation<Any?>).resumeWith(runCatching { answer(m.name, args) }) }
            COROUTINE_SUSPENDED
        } as T

    /**
     * Kept so the tests can read LocationStorage from the same container the store was built from.
     */
    private lateinit var koin: Koin

    private fun open(): LocationSuggesterStore {
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(locationModule, module {
                // Coroutines that use this dispatcher start in place, so the posted service
                // answers are what wait on the looper.
                single<CoroutineDispatcher> { Dispatchers.Unconfined }
                single<StoreGeoApi> {
                    // searchAddresses returns one address at 55.7, 37.6. Any other call is the
                    // shop lookup: its two arguments after the first are recorded, then shop()
                    // answers or throws.
                    later { name, args -> if (name == "searchAddresses") Addresses(listOf(Address("55.7", "37.6", "Lenina 1", true))) else { shopAskedFor.addAll(args.drop(1).take(2)); shop() } }
                }
                // The cart echoes the call's second argument as storeId, so that argument must be
                // an Int for the cast to hold.
                single<StoreApi> { later { _, args -> CartDto(id = "c", storeId = args[1] as Int) } }
                single<LocationFetcherApi> { fake { _, _ -> null } }
                // Registered under this qualifier: one tracker that records only trackEvent calls,
                // while other calls answer null, which fake turns into Unit.
                single<List<AnalyticsTracker>>(named("FoodRuAnalyticAdapters")) {
                    listOf(fake { name, args -> if (name == "trackEvent") events.add("${args[0]} ${(args[1] as Map<*, *>)["fd_event_content"]}") else null })
                }
            })
        }.koin
        // A no-op for the text-update callback the store takes as a parameter.
        val updateText: (Any?) -> Any? = {}
        // Parameters: an empty LocationSuggesterState, a SavedStateHandle carrying the analytics
        // feed id f1, the text callback, and a listener that records each close.
        return koin.get { parametersOf(LocationSuggesterState(), SavedStateHandle(mapOf("analyticsFeedId" to "f1")), updateText, AddressListener { closed += it }) }
    }

    /**
     * Each idle lets a posted answer land: the first fills suggestions from searchAddresses, and
     * the second finishes the shop and cart calls that the pick starts.
     */
    private fun LocationSuggesterStore.typeAndPick() {
        dispatch(LocationSuggesterAction.EditAddress("Lenina 1"))
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless the search produced exactly one suggestion.
        dispatch(LocationSuggesterAction.SelectSuggestion(state.value.suggestions.single()))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pickingATypedSuggestionSavesItWithItsShopAndCloses() {
        val store = open()
        store.typeAndPick()
        // runBlocking because getLocation suspends; it reads what the pick stored.
        val saved = runBlocking { koin.get<LocationStorage>().getLocation() }
        // The stored location keeps the suggestion's text and coordinates, and 7 is the StoreId
        // the fake shop returned.
        assertEquals(FullLocation(DeliveryLocation("Lenina 1", "55.7", "37.6", true), 7), saved)
        // The shop is asked for at the suggestion's coordinates, latitude first.
        assertEquals("the shop is asked for at (lat, lon)", listOf<Any?>("55.7", "37.6"), shopAskedFor)
        assertEquals(listOf(true), closed)
        // Exactly one event whose content is input; the events list is printed as the failure
        // message.
        assertEquals(events.toString(), 1, events.count { it.endsWith(" input") })
        // A successful pick ends with loading true and the search bar disabled.
        assertEquals(listOf(true, false), store.state.value.let { listOf(it.loading, it.searchBarEnabled) })
    }

    @Test
    fun aShopThatDoesNotDeliverShowsItsMessageAndIsTrackedWithTheFeedId() {
        // An HTTP 404 whose JSON body has a detail field; the store is expected to show that
        // detail text.
        shop = { throw HttpException(Response.error<Any>(404, """{"detail":"No delivery"}""".toResponseBody("application/json".toMediaType()))) }
        val store = open()
        store.typeAndPick()
        val state = store.state.value
        // The failure carries the body's detail text, loading stops and the search bar is enabled
        // again.
        assertEquals(listOf<Any?>("No delivery", false, true), listOf((state.error as DeliveryState.Failure).errorMessage, state.loading, state.searchBarEnabled))
        // A failed pick does not close the screen.
        assertEquals(emptyList<Boolean>(), closed)
        // The failure event carries the feed id f1 from the SavedStateHandle.
        assertEquals(events.toString(), 1, events.count { it.endsWith(" f1") })
        // Nothing is saved when the shop lookup fails.
        assertEquals(null, runBlocking { koin.get<LocationStorage>().getLocation() })
    }
}
