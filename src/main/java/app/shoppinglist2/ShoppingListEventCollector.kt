/*
 * Closes the sheet by popping the back stack on a success outcome; other outcomes are ignored.
 */
package app.shoppinglist2

import dorberix.Outcome
import app.navigation2.NavDispatcher
import kotlinx.coroutines.flow.FlowCollector

internal object ShoppingListEventCollector: FlowCollector<Outcome> {
    override suspend fun emit(value: Outcome) {
        when (value) {
            is Outcome.Success -> {
                NavDispatcher.popBackStack()
            }
        }
    }

}
