/*
 * Holds the state of a recipe submission form and applies user actions to it through handleEvent,
 * which routes each FormAction to one private handler. The form lives in a MutableStateFlow
 * exposed read-only as stateFlow, and one-off snackbar messages go out through events. The recipe
 * exists only after loadProfile finishes, so until then every handler that goes through recipe?.
 * does nothing. A picked photo is decoded, rotated to match its EXIF orientation when needed,
 * cached as JPEG and uploaded, and each UploadState is pushed into the chosen PhotoField.
 */
package app.recipe.form

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.UgcTracker
import app.kitchen2.NationalKitchen
import app.promocode.UgcPromoCode
import app.settings2.SingleEventChannel
import app.ui.ingredient.UgcIngredient
import ugc.recipe.interactor.CreateRecipeInteractor
import app.resources.ErrorStrings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import androidx.exifinterface.media.ExifInterface
import ru.x5.image_upload.ImageUploader
import ru.x5.image_upload.UploadState
import currentuser.CurrentUserRepository
import java.io.File
import java.io.FileOutputStream

class UgcRecipeStore(
    private val createInteractor: CreateRecipeInteractor,
    private val ugcRecipeAnalytics: UgcTracker,
    private val application: Application,
    private val currentUserRepository: CurrentUserRepository,
) : ViewModel() {

    /**
     * Handlers replace its value with a copy, often after first changing the recipe's own value
     * holders in place.
     */
    private val state = MutableStateFlow(SendingRecipeState())
    val stateFlow: StateFlow<SendingRecipeState> = state.asStateFlow()

    val events = SingleEventChannel<UiEvent>()

    init {
        // Starts the profile request at construction, so the recipe appears without any call from
        // the screen.
        handleEvent(FormAction.LoadProfile)
    }

    private fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * A null ingredient is ignored; a non-null one is appended to the recipe's ingredient list in
     * place.
     */
    private fun applyImageEdit(ingredient: UgcIngredient?) = ingredient?.let { newImage ->
        state.value = state.value.copy(recipe = state.value.recipe?.let { f ->
            f.ingredients.addIngredient(newImage)
            f
        })
    }

    private fun setTitle(newValue: String) {
        state.value = state.value.copy(recipe = state.value.recipe?.apply {
            // The new value is written into the recipe's email field.
            email.text.value = newValue
        })
    }

    private fun updateListItem(newModel: UgcPromoCode) {
        state.value = state.value.copy(recipe = state.value.recipe?.apply {
            promoCode.selected.value = newModel
            // A recipe always shows at least three step forms
            if (steps.forms.size < 3) {
                // The range is fixed before the loop starts, so with one form it runs twice and
                // leaves three; with three or more forms nothing is added.
                for (i in 0 until 3 - steps.forms.size) {
                    steps.addForm()
                }
            }
        })
    }
    /**
     * Needs a PhotoField set earlier through PickPhoto; without one, or with a null uri, nothing
     * is uploaded. When no rotation is needed, the original uri is uploaded unchanged.
     */
    private fun uploadPhoto(uri: String?)  {
        if (uri != null) {
            state.value.recipe?.pickPhoto?.let {
                val bitmap = decodeRotatedBitmap(uri)
                    if (bitmap == null) {
                        startUploadingPhoto(uri, it)
                    }
                    else{
                        val cachedUri = saveBitmapToCache(bitmap)
                        startUploadingPhoto(cachedUri, it)
                    }
            }
        }
    }

    // Returns a rotated copy when the EXIF orientation needs it, null otherwise
    private fun decodeRotatedBitmap(uri: String): Bitmap? {
        // Decoding uses up the first stream, so the EXIF data is read from a second one.
        var inputStream = application.contentResolver.openInputStream(Uri.parse(uri))
        val bitmap = BitmapFactory.decodeStream(inputStream)
        inputStream?.close()
        // An image that cannot be decoded skips the EXIF step, and the caller then uploads the
        // original uri.
        if (bitmap == null) return null
        inputStream = application.contentResolver.openInputStream(Uri.parse(uri))
        val exif = inputStream?.let { ExifInterface(it) }
        inputStream?.close()
        // A missing tag gives 0 and a null exif gives null; both fall through the when to return
        // null.
        val orientation = exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        // Orientations 3, 6 and 8 map to 180, 90 and 270 degrees; any other value produces no
        // copy.
        when (orientation) {
            3 -> return rotateBitmap(bitmap!!, 180f)
            6 -> return rotateBitmap(bitmap!!, 90f)
            8 -> return rotateBitmap(bitmap!!, 270f)
        }
        return null
    }
    private fun saveBitmapToCache(bitmap: Bitmap): String {
        // Each rotated photo gets its own uniquely named file, so one photo never overwrites
        // another in the cache.
        val cachedFile = File.createTempFile("rotated_image", ".jpg", application.cacheDir)
        val outputStream = FileOutputStream(cachedFile)
        // At quality 100 the JPEG loses the least detail; the returned file uri goes to the
        // uploader in place of the content uri.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        outputStream.flush()
        outputStream.close()
        return Uri.fromFile(cachedFile).toString()
    }

    private fun startUploadingPhoto(uri: String, draft: PhotoField) {
        // Because this runs in viewModelScope, clearing the store stops every upload collection.
        viewModelScope.launch {
            ImageUploader.uploadImage(
                uri = uri,
            ).collect(object : FlowCollector<UploadState> {
                override suspend fun emit(
                    state: UploadState
                ) {
                    draft.setPhoto(state)
                    // Stop collecting once the upload has finished either way
                    if (state is UploadState.Uploaded || state is UploadState.Failed) {
                        // Cancelling the enclosing job is how the collector stops the flow once a
                        // terminal state arrives.
                        this@launch.coroutineContext.job.cancel()
                    }
                }
            })
        }
    }

    private fun cancelPhotoUpload(uri: String) {
        ImageUploader.cancelUpload(uri = uri)
    }

    private fun loadProfile() {
        viewModelScope.launch {
            // A failed profile request becomes null, and a recipe is still created, with a null
            // email.
            val profile = currentUserRepository.getProfile().getOrNull()
            // Each LoadProfile replaces the recipe with a fresh one, which discards earlier edits.
            state.value = state.value.copy(
                profile = profile,
                recipe = UgcRecipe(currentUserEmail = profile?.mail)
            )
        }
    }

    private fun clearPhoto() {
        state.value = state.value.copy(recipe = state.value.recipe?.apply {
            // Resets only the selected promo code; the step forms added by PromoCodeAdd stay.
            promoCode.selected.value = null
        })
    }

    private fun removeItemAt(index: Int) {
        state.value = state.value.copy(recipe = state.value.recipe?.apply { steps.removeForm(index) })
    }

    private fun setDraft(draft: PhotoField) {
        // Unlike the other handlers, this builds a new recipe through copy and keeps its other
        // fields.
        state.value = state.value.copy(recipe = state.value.recipe?.copy(pickPhoto = draft))
    }

    private fun setCategory(category: NationalKitchen?) {
        state.value = state.value.copy(
            recipe = state.value.recipe?.apply {
                kitchens.selected.value = category
            }
        )
    }

    private fun validateAndSend() {
        val currentState = state.value.recipe ?: return
        // Counts the steps with a non-empty name; the count is used only in the analytics report
        // below.
        val nonEmptySteps = currentState.steps.forms.filter {
            it.nameField.text.value.isNotEmpty()
        }

        // Sending happens only when hasTrailingBlankParts returns true; otherwise the analytics
        // event and a validation snackbar follow.
        if (currentState.hasTrailingBlankParts()) {
            viewModelScope.launch {
                state.value = state.value.copy(loading = true)

                // The request is built from the recipe captured before launch, and the selected
                // promo code text, or an empty string, goes in as the title.
                val success = createInteractor.sendRecipe(
                    recipe = currentState.buildRecipeRequest(),
                    title = currentState.promoCode.selected.value?.text.orEmpty()
                )

                state.value = state.value.copy(loading = false, recipeSendStatus = success)

                if (!success) {
                    viewModelScope.launch {
                        events.send(
                            UiEvent.ShowSnackbar(application.getString(ErrorStrings.defaultErrorMessage))
                        )
                    }
                }
            }

        } else {
            // Reported with onModeration false and the count of named steps: for example, two
            // named steps out of three gives steps = 2.
            ugcRecipeAnalytics.sendUgc(
                steps = nonEmptySteps.size,
                onModeration = false,
                promocode = currentState.promoCode.selected.value?.text.orEmpty(),
                actionLabel = "content"
            )

            viewModelScope.launch {
                events.send(
                    UiEvent.ShowSnackbar(application.getString(PhotoDefaults.validationErrorMessage))
                )
            }
        }
    }

    /**
     * This is the single public entry point, and each FormAction case has its own handler.
     */
    fun handleEvent(event: FormAction) {
        when (event) {
            is FormAction.PickPhoto -> setDraft(event.photo)
            is FormAction.PickPhotoResult -> uploadPhoto(event.uri)
            is FormAction.StartUploadingPhoto -> startUploadingPhoto(event.uri, event.photo)
            is FormAction.CancelUploadingPhoto -> cancelPhotoUpload(event.uri)
            is FormAction.PromoCodeAdd -> updateListItem(event.value)
            FormAction.PromoCodeClear -> clearPhoto()
            is FormAction.SetNationalKitchen -> setCategory(event.value)
            is FormAction.AddIngredient -> applyImageEdit(event.value)
            FormAction.ValidateAndSend -> validateAndSend()
            FormAction.LoadProfile -> loadProfile()
            is FormAction.RemoveStep -> removeItemAt(event.stepIndex)
            is FormAction.SetEmail -> setTitle(event.email)
        }
    }
}
