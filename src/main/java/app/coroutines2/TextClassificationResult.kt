package app.coroutines2

import android.view.textclassifier.TextClassification
import androidx.compose.ui.text.TextRange

/**
 * Выделенный фрагмент текста вместе с его классификацией.
 */
data class TextClassificationResult(
    val text: CharSequence,
    val selection: TextRange,
    val textClassification: TextClassification
)
