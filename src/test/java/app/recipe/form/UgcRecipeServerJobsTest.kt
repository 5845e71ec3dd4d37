package app.recipe.form

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.dispatch6.ProfilePrivateStore
import app.navigation2.NavDispatcher
import app.ui.ingredient.IngredientMeasure
import app.ui.ingredient.UgcIngredient
import java.io.ByteArrayOutputStream
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.x5.food.ActivityScreen
import ru.x5.food.App
import ru.x5.food.DeviceTestRunner
import ru.x5.food.dataFileUser
import ru.x5.food.startAndSignIn
import ru.x5.food.topStore
import ru.x5.image_upload.UploadState
import ugc.products.UgcProduct

/**
 * A user recipe sent from the app's start, signed in, from Профиль → "Новый рецепт": the form's
 * main photo, picked in the system picker, uploads (ImageUploader on the WorkManager that the
 * manifest's initializer sets up); the server's stand-in keeps the recipe with the photo's id, and
 * "Мои рецепты" shows it with that image, loaded from the stand-in.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UgcRecipeServerJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aRecipeWithAPickedPhotoIsSentAndShownWithItsImageInMyRecipes() {
        val nickname = dataFileUser.getValue("nickname").jsonPrimitive.content
        val (activity, screen) = startAndSignIn()
        screen.idle { nickname in screen.texts() }
        // Профиль → "Новый рецепт" (the remote config has user recipes on) opens the form.
        screen.click(text = nickname)
        screen.click(tag = "ProfilePrivateCreateRecipe")
        assertEquals(Route.Main.route, NavDispatcher.currentBackStackEntry!!.get()!!.destination.route)
        val form = topStore<UgcRecipeStore>()!!

        // The system picker's part: it hands back a content Uri of a small one-colour PNG.
        val picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/31")
        val colour = 0xFF1E88E5.toInt()
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        shadowOf(activity.contentResolver).registerInputStreamSupplier(picked) { png.inputStream() }
        screen.click(tag = "UgcReadyDishLoadPhotoBtn")
        screen.click(text = "Выбрать из галереи")
        shadowOf(activity).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked)) }
        val recipe = form.stateFlow.value.recipe!!
        screen.idle { recipe.mainPhoto.valueFlow.value is UploadState.Uploaded }

        // The rest that the form requires, in its fields.
        recipe.title.text.value = "Сырники с изюмом"
        recipe.description.text.value = "Нежные, на сковороде"
        form.handleEvent(FormAction.AddIngredient(UgcIngredient(UgcProduct(4, "Творог"), IngredientMeasure.GRAM, 400f)))
        recipe.cookingTime.onActiveTimeChanged(25)
        recipe.steps.forms[0].nameField.text.value = "Смешать и обжарить"
        screen.scrollTo("UgcSendBtn")
        screen.click(tag = "UgcSendBtn")
        screen.idle { ShadowDialog.getLatestDialog() != null }
        val sent = ActivityScreen(ShadowDialog.getLatestDialog().window!!.decorView)
        assertEquals("Рецепт отправлен", sent.texts().first())
        sent.click(text = "ОК")

        screen.click(tag = "NavBarProfileTab")
        screen.click(text = nickname)
        screen.idle { "Сырники с изюмом" in screen.texts() }
        val card = topStore<ProfilePrivateStore>()!!.state.state.pageStateRecipes.entities.single { it.title == "Сырники с изюмом" }
        assertEquals(recipe.mainPhoto.valueFlow.value.uri, card.coverPath)
        assertTrue(card.coverPath!!.endsWith(".png"))
        // The card draws the picture that the image request got back from the stand-in.
        val cover = screen.findTag("MyRecipesRecipeCardImage")!!.boundsInRoot.center
        screen.idle { screen.draw().getPixel(cover.x.toInt(), cover.y.toInt()) == colour }
    }
}
