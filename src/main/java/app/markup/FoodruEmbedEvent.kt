package app.markup

/** One-off events of the embedded material's store (FoodruEmbedStore.events), shown as a snackbar. */
sealed class FoodruEmbedEvent : AbstractHolder() {
    data object ShowError : FoodruEmbedEvent()
}
