package app.recipe.form

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A form field holding one value: valueFlow is its current value, errorState the error it shows
 * (a string resource id, null when none).
 */
abstract class FilterCategory<T> : ContentPart {
    abstract val valueFlow: MutableStateFlow<T>
    val errorState: MutableStateFlow<Int?> = MutableStateFlow(null)

    open fun setPhoto(value: T) {
        valueFlow.value = value
    }
}
