/*
 * Checks the promo code sheet's store against a fake UgcApi whose checkPromoCode records the code
 * it was sent and answers through the replaceable function answer. check sets the code and asks
 * for the check. It asserts that loading is raised before the main looper runs and lowered after,
 * then returns the store's promo code. Each test sets answer before calling check, either
 * returning a DTO or throwing a Retrofit HttpException built by httpError.
 */
package ru.x5.feature_ugc_recipe.promocode_form.mvi

import app.content.DefaultItems
import app.promocode.ResultCode
import app.promocode.UgcPromoCode
import content.models.PromoCodeStatus
import content.models.PromoDataDTO
import content.models.PromoDetailsDTO
import content.models.UgcPromoCodeDTO
import content.models.UgcRecipeDTO
import kotlinx.coroutines.yield
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.HttpException
import retrofit2.Response
import ru.x5.food.DeviceTestRunner
import ugc.api.UgcApi

/** The promo code sheet of the recipe form: a code is checked with the server, and a refusal is shown on the typed code. */
@RunWith(DeviceTestRunner::class)
class FillPromoCodeStoreTest {
    private val asked = mutableListOf<String>()
    /**
     * Throws until a test assigns it, so a check without an answer fails.
     */
    private var answer: (String) -> UgcPromoCodeDTO = { error("no answer") }

    private val fakes = module {
        single<UgcApi> {
            object : UgcApi {
                override suspend fun createRecipe(recipe: UgcRecipeDTO) = error("not used")
                override suspend fun ugcRecipeList(page: Int, pageSize: Int) = error("not used")
                override suspend fun checkPromoCode(body: HashMap<String, String>): UgcPromoCodeDTO {
                    yield() // a network call never answers at once
                    // getValue throws if the request body has no promocode entry.
                    asked += body.getValue("promocode")
                    return answer(body.getValue("promocode"))
                }
            }
        }
    }

    /**
     * Wraps the body as JSON in a Retrofit error response with the given status, the form a failed
     * HTTP call takes.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    private fun check(store: FillPromoCodeStore, text: String): UgcPromoCode? {
        store.sendAction(FillPromoCodeAction.SetPromoCode(UgcPromoCode(text = text)))
        store.sendAction(FillPromoCodeAction.CheckPromoCode)
        // Loading must be raised synchronously, before any queued work runs.
        assertEquals(true, store.state.value.isLoading)
        // Runs the queued check on the main looper, and the next line expects it to be finished
        // afterwards.
        ShadowLooper.idleMainLooper()
        assertEquals(false, store.state.value.isLoading)
        return store.state.value.promoCode
    }

    private fun open(): FillPromoCodeStore = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aValidCodeIsShownWithTheDetailsItAsksFor() {
        // The fake uppercases the code it was sent and gives id 5, so the shown text and id come
        // from the answer, not from what was typed.
        answer = { UgcPromoCodeDTO(PromoCodeStatus.OK, PromoDataDTO(it.uppercase(), 5, null, PromoDetailsDTO("Номер карты", "0000"))) }
        val store = open()
        val code = check(store, "  summer ")
        // The typed text, padded with spaces, reaches the server trimmed, so summer is what the
        // fake logs.
        assertEquals(listOf("summer"), asked)
        // The answer's id 5 is expected as a Long, and the details title is taken from the answer.
        assertEquals(listOf(ResultCode.OK, "SUMMER", 5L, "Номер карты"), listOf(code?.checkStatus, code?.text, code?.id, code?.promoDetails?.title))

        store.sendAction(FillPromoCodeAction.SetPromoCodeDetailsValue("1234"))
        // The details value is stored in the promo code at once, without a looper run.
        assertEquals("1234", store.state.value.promoCode?.promoDetails?.value)
    }

    @Test
    fun aRefusedCodeShowsTheServersReasonAndAnUnknownOneIsMarkedOnTheTypedCode() {
        answer = { throw httpError(400, """{"detail":"Промокод истёк","code":7}""") }
        val store = open()
        val refused = check(store, "OLD")
        // A 400 answer keeps the typed text, and the error text comes from the body's detail
        // field.
        assertEquals(listOf(ResultCode.R400, "OLD", "Промокод истёк"), listOf(refused?.checkStatus, refused?.text, refused?.errorText))

        answer = { throw httpError(404, "") }
        val missing = check(store, "NOPE")
        // A 404 with an empty body still marks the typed code with R404.
        assertEquals(listOf(ResultCode.R404, "NOPE"), listOf(missing?.checkStatus, missing?.text))
    }
}
