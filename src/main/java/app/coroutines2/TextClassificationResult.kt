package app.coroutines2

import android.view.textclassifier.TextClassification
import ui.text.SelectionRange

/**
 * Выделенный фрагмент текста вместе с его классификацией.
 */
data class TextClassificationResult(
    val text: CharSequence,
    val selection: SelectionRange,
    val textClassification: TextClassification
)
