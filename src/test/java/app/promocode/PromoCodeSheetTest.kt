/*
 * Hosts the promo code bottom sheet in a bare activity, as the single destination of a NavHost.
 * Koin holds the app's default modules plus a fake UgcApi that logs every code it checks and
 * accepts only "summer". The test types into the sheet's tagged fields and clicks its button with
 * the ScreenSemantics helpers, and waits with settle after each step. The applied code is read
 * back as a SetSavedState navigation action taken with next. drainNavigation runs before the
 * activity is built and again in tearDown.
 */
package app.promocode

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.content.DefaultItems
import app.navigation2.NavAction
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
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import ru.x5.food.DeviceTestRunner
import testing.ScreenSemantics.click
import testing.ScreenSemantics.drainNavigation
import testing.ScreenSemantics.next
import testing.ScreenSemantics.settle
import testing.ScreenSemantics.tag
import testing.ScreenSemantics.text
import testing.ScreenSemantics.type
import ugc.api.UgcApi

/**
 * The recipe form's promo code sheet as a user fills it: an unknown code shows the failure and is
 * cleared, a valid one asks for its details, and the applied code goes back to the form with them.
 */
@RunWith(DeviceTestRunner::class)
class PromoCodeSheetTest {
    /**
     * Each promo code the fake API received, in order.
     */
    private val asked = mutableListOf<String>()

    private val fakes = module {
        single<UgcApi> {
            object : UgcApi {
                override suspend fun createRecipe(recipe: UgcRecipeDTO) = error("not used")
                override suspend fun ugcRecipeList(page: Int, pageSize: Int) = error("not used")
                override suspend fun checkPromoCode(body: HashMap<String, String>): UgcPromoCodeDTO {
                    // Suspends once before answering, so the check finishes after the click
                    // handler instead of inside it.
                    yield()
                    val code = body.getValue("promocode")
                    asked += code
                    // Any code other than "summer" fails as an HTTP 404 with a JSON content type.
                    if (code != "summer") throw HttpException(Response.error<Any>(404, "".toResponseBody("application/json".toMediaType())))
                    // The accepted code answers OK with text SUMMER, id 5 and a details entry the
                    // user still has to fill.
                    return UgcPromoCodeDTO(PromoCodeStatus.OK, PromoDataDTO("SUMMER", 5, null, PromoDetailsDTO("Номер карты", "0000")))
                }
            }
        }
    }

    @After
    fun tearDown() {
        drainNavigation()
        stopKoin()
    }

    @Test
    fun anUnknownCodeShowsTheFailureAndAValidOneIsAppliedWithItsDetails() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The fakes are listed after the default modules, so their UgcApi definition replaces
            // the default one.
            modules(DefaultItems.defaultItems() + fakes)
        }.koin
        drainNavigation()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            KoinContext(koin) {
                NavHost(rememberNavController(), startDestination = "promo") {
                    // Calls the sheet's composable lambda directly inside a Column, passing it the
                    // column scope and the back-stack entry.
                    composable("promo") { Column { PromoCodeBottomSheet.lambda(this, it) } }
                }
            }
        }
        // The sheet is ready once its text field is composed.
        settle { tag("FillPromoCodeTextField") != null }

        type(tag("FillPromoCodeTextField"), "winter")
        click(tag("FillPromoCodeButton"))
        settle { tag("FillPromoCodeError") != null }
        // The unknown code reached the API exactly once.
        assertEquals(listOf("winter"), asked)
        click(tag("FillPromoCodeClear"))
        // Clearing must remove both the typed code and the error.
        settle { text("winter") == null && tag("FillPromoCodeError") == null }

        type(tag("FillPromoCodeTextField"), "summer")
        click(tag("FillPromoCodeButton"))
        // A valid code makes the details field appear, and it is filled before the code is
        // applied.
        settle { tag("FillPromoCodeDetailsField") != null }
        type(tag("FillPromoCodeDetailsField"), "1234")
        settle { text("1234") != null }
        click(tag("FillPromoCodeButton"))
        // The second click applies the code, which is posted as saved state under promo_code_key.
        val applied = next<NavAction.SetSavedState>()
        assertEquals("promo_code_key", applied?.key)
        val code = applied?.value as UgcPromoCode
        // The id comes back as a Long, 5L from the API's 5. The details value is the text the user
        // typed, not the API's.
        assertEquals(listOf("SUMMER", 5L, "1234"), listOf(code.text, code.id, code.promoDetails?.value))
    }
}
