/*
 * Asks the receiver classifier for a suggested selection around requestedRange and returns the
 * suggested range, not the requested one. In both branches classifierOwner ends up holding a
 * classification for that range.
 */
package app.coroutines2

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import kotlinx.coroutines.sync.withLock
import ui.text.SelectionRange

/**
 * Запрашивает у [TextClassifier] границы выделения для [requestedRange] в [inputText].
 * Если классификация получена вместе с выделением (API 31+), она сохраняется в [classifierOwner],
 * иначе классификация запрашивается отдельно.
 */
internal class TextClassifyCoroutine(
    private val inputText: CharSequence,
    private val requestedRange: SelectionRange,
    private val classifierOwner: SelectionClassifier
) {

    suspend fun TextClassifier.invoke(): SelectionRange {
        val builder = TextSelection.Request.Builder(
            inputText,
            requestedRange.start,
            requestedRange.end
        ).setDefaultLocales(classifierOwner.locales())
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 31) {
            builder.setIncludeTextClassification(true)
        }

        val sel = suggestSelection(builder.build())
        val selectionRange = SelectionRange(sel.selectionStartIndex, sel.selectionEndIndex)

        // Falls back to a separate classify call, passing this classifier, when the platform is
        // older than API 31 or the suggestion came back without a classification.
        if (sdkInt < 31 || sel.textClassification == null) {
            classifierOwner.classify(inputText, selectionRange, this)
        } else {
            // The result is written while the owner's mutex is held, so the write cannot
            // interleave with other code that takes the same lock.
            classifierOwner.mutex.withLock {
                classifierOwner.result.value =
                    TextClassificationResult(inputText, selectionRange, sel.textClassification!!)
            }
        }
        return selectionRange
    }
}
