/*
 * Routes each screen event to one store call. A reload event reruns loadRecipe, and an accent
 * button click is forwarded to onAccentButtonClick.
 */
package clips.ingredients

class ClipIngredientsEventDispatcher : ClipIngredientsEventHandler {
    override fun handle(store: ClipIngredientsStore, event: ClipIngredientsEvent) {
        when (event) {
            ClipIngredientsEvent.ReloadEvent -> {
                store.loadRecipe()
            }

            ClipIngredientsEvent.AccentButtonClickEvent -> {
                store.onAccentButtonClick()
            }
        }
    }
}
