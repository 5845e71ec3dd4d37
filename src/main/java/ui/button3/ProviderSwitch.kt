/*
 * Acts as a zero-argument function that returns one of many defaults, actions or objects, chosen
 * by the index fixed at construction. Each call evaluates the branch again, so indexes 3, 4 and 16
 * build a new object every time. The result is typed Any?, so callers must cast it to the type
 * that belongs to their index.
 */
package ui.button3

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

import ui.banner.BannerDefaults
import ui.carousel.CarouselDefaults
import ui.dialog.DialogContentDefaults
import ui.dialog.DialogDefaults
import ui.grid.GridDefaults
import ui.header.HeaderDefaults
import ui.image.ImageDefaults
import ui.input.InputErrorDefaults
import ui.input.InputFieldDefaults
import ui.input.InputHintDefaults
import ui.input.InputLabelDefaults
import ui.item.ItemDefaults
import ui.photo.PhotoCardDefaults
import ui.photo.PhotoGridDefaults
import ui.photo.PhotoPickerDefaults
import app.ingredients.ui.ReadyDishPhotoKt
import ui.screen.ScreenViewModel

class ProviderSwitch(val index: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Indexes outside 0 to 28, negatives included, fall through to the else branch and return
        // ReadyDishPhotoKt.noOpAction().
        return when (index) {
            0 -> ButtonPreviews.defaultValue()
            1 -> BannerDefaults.defaultValue()
            2 -> CarouselDefaults.defaultValue()
            3 -> ViewModelStore()
            4 -> {
                // Builds a ViewModel factory with exactly one initializer, the one for
                // ScreenViewModel.
                val builder = InitializerViewModelFactoryBuilder()
                builder.addInitializer(ScreenViewModel::class) { ScreenViewModel() }
                builder.build()
            }
            5 -> DialogDefaults.confirmAction()
            6 -> DialogDefaults.dismissAction()
            7 -> DialogContentDefaults.titleAction()
            8 -> DialogContentDefaults.confirmAction()
            9 -> DialogContentDefaults.dismissAction()
            10 -> DialogContentDefaults.cancelAction()
            11 -> DialogContentDefaults.closeAction()
            12 -> DialogContentDefaults.backAction()
            13 -> DialogContentDefaults.selectAction()
            14 -> DialogContentDefaults.retryAction()
            15 -> GridDefaults.defaultValue()
            16 -> LinkedHashMap<Any?, Any?>()
            17 -> HeaderDefaults.backAction()
            18 -> HeaderDefaults.closeAction()
            19 -> ImageDefaults.defaultValue()
            20 -> InputFieldDefaults.defaultValue()
            21 -> InputLabelDefaults.defaultValue()
            22 -> InputHintDefaults.defaultValue()
            23 -> InputErrorDefaults.defaultValue()
            // Index 24 never returns a value, because every call throws IllegalStateException.
            24 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            25 -> ItemDefaults.defaultValue()
            26 -> PhotoCardDefaults.defaultValue()
            27 -> PhotoGridDefaults.defaultValue()
            28 -> PhotoPickerDefaults.defaultValue()
            else -> ReadyDishPhotoKt.noOpAction()
        }
    }
}
