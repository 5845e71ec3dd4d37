package app.materialtype

import androidx.annotation.StringRes

/**
 * One option of a filter bottom sheet (FilterBottomSheet / FilterItem): its label and test tag.
 */
interface Filter {

    @get:StringRes
    val labelRes: Int

    val testTag: String
}
