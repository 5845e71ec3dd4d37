package store.search

import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The screen-side parameters the store search destination hands to Koin with its initial state:
 * the software keyboard of the screen. StoreSearchStore's constructor takes none of them.
 */
class SearchParams(
    val keyboardController: SoftwareKeyboardController?,
)
