package clips.ingredients

/** What the clip ingredients sheet reports: retry after an error, or a tap on the buy button. */
sealed interface ClipIngredientsEvent {
    data object ReloadEvent : ClipIngredientsEvent

    data object AccentButtonClickEvent : ClipIngredientsEvent
}

/** Turns a sheet event into store calls (ClipIngredientsEventDispatcher; bound in PlayerModule). */
interface ClipIngredientsEventHandler {
    fun handle(store: ClipIngredientsStore, event: ClipIngredientsEvent)
}
