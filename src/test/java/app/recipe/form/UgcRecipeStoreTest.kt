/*
 * Checks the user recipe form's store against a fake server: each test starts Koin with the
 * default modules plus a fake UgcApi, waits for the form's recipe to appear, fills or leaves the
 * form, and sends it with FormAction.ValidateAndSend. The fake keeps what it receives in sent. The
 * store's first UI event is read as the snackbar, and refuse switches the fake from answering to
 * throwing.
 */
package app.recipe.form

import app.content.DefaultItems
import app.ui.ingredient.IngredientMeasure
import app.ui.ingredient.UgcIngredient
import content.models.UgcPromoCodeDTO
import content.models.UgcRecipeDTO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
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
import ru.x5.food.R
import ru.x5.image_upload.UploadState
import ugc.api.CreatedRecipeDTO
import ugc.api.UgcApi
import ugc.products.UgcProduct

/** The user's recipe form: a filled form is sent as the server expects it; an incomplete one or a refused send is told in a snackbar. */
@RunWith(DeviceTestRunner::class)
class UgcRecipeStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every recipe the fake received, in order; a refused send is recorded too, since it is added
     * before the throw.
     */
    private val sent = mutableListOf<UgcRecipeDTO>()
    private var refuse = false

    private val fakes = module {
        single<UgcApi> {
            object : UgcApi {
                override suspend fun createRecipe(recipe: UgcRecipeDTO): CreatedRecipeDTO {
                    // Suspends once before answering, as a network call does, so the send does not
                    // finish on the spot.
                    yield()
                    sent += recipe
                    // An HTTP 500 with an empty body, which the store must show as the default
                    // error snackbar.
                    if (refuse) throw HttpException(Response.error<Any>(500, "".toResponseBody(null)))
                    return CreatedRecipeDTO(31)
                }
                override suspend fun ugcRecipeList(page: Int, pageSize: Int) = error("not used")
                override suspend fun checkPromoCode(body: HashMap<String, String>): UgcPromoCodeDTO = error("not used")
            }
        }
    }

    /**
     * A fresh Koin for each test; tearDown's stopKoin is what lets the next test start one again.
     */
    private fun open(): UgcRecipeStore = startKoin {
        androidContext(app)
        modules(DefaultItems.defaultItems() + fakes)
    }.koin.get<UgcRecipeStore>().also {
        // The form appears once the profile lookup (signed out here) has ended.
        var waited = 0
        // Polls at most 200 times, idling the main looper and sleeping 10 ms each time, so about
        // two seconds; if the recipe is still null, the caller's !! fails.
        while (it.stateFlow.value.recipe == null && waited++ < 200) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    /**
     * The first event the store emits, or null if none comes within one second.
     */
    private fun snackbar(store: UgcRecipeStore) = runBlocking { withTimeoutOrNull(1_000) { store.events.eventFlow.first() } }

    /** Fills what the form requires without a promo code (the photo as its upload ends) and sends it. */
    private fun fillAndSend(store: UgcRecipeStore) {
        val recipe = store.stateFlow.value.recipe!!
        recipe.mainPhoto.setPhoto(UploadState.Uploaded(9, "/images/9.jpg"))
        recipe.title.text.value = "Сырники"
        recipe.description.text.value = "Нежные"
        store.handleEvent(FormAction.AddIngredient(UgcIngredient(UgcProduct(4, "Творог"), IngredientMeasure.GRAM, 400f)))
        recipe.cookingTime.onActiveTimeChanged(25)
        recipe.steps.forms[0].nameField.text.value = "Смешать и обжарить"
        // Idling the main looper lets the send that the store launched run through before the
        // asserts.
        store.handleEvent(FormAction.ValidateAndSend)
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFilledFormIsSentAsTheServerExpectsIt() {
        val store = open()
        fillAndSend(store)

        assertEquals(listOf(false, true), listOf(store.stateFlow.value.loading, store.stateFlow.value.recipeSendStatus))
        val dto = sent.single()
        // Cover id 9 comes from the Uploaded photo, and both cooking times are 25 from the single
        // onActiveTimeChanged(25); the one step form gives one cooking step.
        assertEquals(listOf<Any?>(9L, "Сырники", 25, 25, 1), listOf(dto.cover.imageId, dto.title, dto.activeCookingTime, dto.totalCookingTime, dto.cooking.size))
        // The 400f grams of product 4 reach the server as 400.0.
        assertEquals(listOf(4 to 400.0), dto.mainIngredientsBlock!!.products.map { it.id to it.customMeasureCount })
    }

    @Test
    fun anIncompleteFormIsNotSentAndARefusedSendIsShown() {
        val store = open()
        // Nothing is filled yet, so validation fails before any request is made.
        store.handleEvent(FormAction.ValidateAndSend)
        assertEquals(UiEvent.ShowSnackbar(app.getString(R.string.ugc_validation_error_message)), snackbar(store))
        assertEquals(0, sent.size)

        // The same store is reused: the refused send leaves the status false, but it still counts
        // as one request.
        refuse = true
        fillAndSend(store)
        assertEquals(listOf(1, false), listOf(sent.size, store.stateFlow.value.recipeSendStatus))
        assertEquals(UiEvent.ShowSnackbar(app.getString(R.string.error_default)), snackbar(store))
    }
}
