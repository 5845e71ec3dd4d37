/*
 * Returns a value read from source, or derived from it, on each call, depending on caseId. The
 * casts run at call time, so a value of the wrong type throws only then.
 */
package app.coroutines2

import app.navigation.navigateIngredients
import app.navigation.navigateToEmailEdit
import ui.geometry.Offset
import ui.navigation.ComposableEntry
import ui.runtime.ValueState

/**
 * Вычисляет значение из [source]: смещение, записи с типом "composable"
 * или результат одной из функций навигации.
 */
internal class LazyValueProvider(
    private val source: ValueState<*>,
    private val caseId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseId) {
            0 -> source.value as Offset
            1 -> source.value as Offset
            // Keeps only the entries whose storage type is "composable".
            2 -> (source.value as List<ComposableEntry>).filter { valid ->
                valid.storage.type == "composable"
            }
            3 -> navigateIngredients(source)
            else -> navigateToEmailEdit(source)
        }
    }
}
