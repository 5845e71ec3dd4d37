/*
 * Gets an AdvertiserStore from Koin, with the default definitions plus a fake AdvDescriptionApi,
 * for content 7 of type recipe, and checks the sheet's state after the load. open() asserts
 * loading first, idles the main looper, then returns the inner state. The fake records the content
 * id and type of each request in asked and answers with whatever answer returns, so a test can
 * swap in an empty result or a throw.
 */
package ru.x5.feature_marketing.mvi

import advertiser.AdvertiserInfo
import app.content.DefaultItems
import app.network.api.AdvDescriptionApi
import content.models.MarketingInfoDTO
import content.models.MarketingInfoItemDTO
import feature.marketing.params.MarketingParams
import kotlinx.coroutines.yield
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
import org.robolectric.shadows.ShadowLooper
import ru.x5.food.DeviceTestRunner

/** The advertiser sheet: a material's advertiser is loaded as the sheet opens; none or a failure is an error. */
@RunWith(DeviceTestRunner::class)
class AdvertiserStoreTest {
    private val asked = mutableListOf<List<Any>>()
    /**
     * The default answer is one advertiser item; tests replace it before open().
     */
    private var answer: () -> MarketingInfoDTO = { MarketingInfoDTO(listOf(MarketingInfoItemDTO("erid1", "ООО Еда", "Реклама"))) }

    private val fakes = module {
        single<AdvDescriptionApi> {
            object : AdvDescriptionApi {
                override suspend fun getAdvDescriptionByImagePath(imagePath: String) = error("not used")
                override suspend fun getAdvDescriptionByContent(contentId: Int, contentType: String): MarketingInfoDTO {
                    yield()
                    // Recorded after the yield and before the answer, so a throwing answer is
                    // still counted.
                    asked += listOf(contentId, contentType)
                    return answer()
                }
            }
        }
    }

    private fun open() = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get<AdvertiserStore> { parametersOf(MarketingParams(7, "recipe", "")) }.also {
        // The store reports loading as soon as it is built, before the looper runs the request.
        assertEquals(true, it.state.state.isLoading)
        ShadowLooper.idleMainLooper()
    }.state.state

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAdvertiserOfAMaterialIsShown() {
        val shown = open()
        assertEquals(listOf(listOf<Any>(7, "recipe")), asked)
        assertEquals(listOf(false, false), listOf(shown.isLoading, shown.isError))
        // Each DTO item maps to an AdvertiserInfo with the same three values.
        assertEquals(listOf(AdvertiserInfo("erid1", "ООО Еда", "Реклама")), shown.marketingItems)
    }

    @Test
    fun noAdvertiserIsAnErrorAndOnlyAFailedLoadOffersARetry() {
        answer = { MarketingInfoDTO(null) }
        val none = open()
        // A null list is an error but offers no retry, since withRefresh stays false.
        assertEquals(listOf(false, true, false), listOf(none.isLoading, none.isError, none.withRefresh))
        // Stops the first container so that open() can start a new one; startKoin fails while a
        // container is running.
        stopKoin()
        answer = { error("HTTP 500") }
        val failed = open()
        // A thrown request is an error with withRefresh true, the only case here that offers a
        // retry.
        assertEquals(listOf(false, true, true), listOf(failed.isLoading, failed.isError, failed.withRefresh))
    }
}
