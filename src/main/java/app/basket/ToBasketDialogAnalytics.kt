package app.basket

/**
 * Analytics of the recipe screen's "to basket" dialog (shown once the recipe's products were added
 * to the store cart; RecipeAction.ToBasketDialogAction). Its members are the calls the recipe store
 * tracks: the dialog dismissed or confirmed, with the recipe's content key.
 */
interface ToBasketDialogAnalytics {
    fun trackDismiss(materialKey: String)

    fun trackConfirm(materialKey: String)
}
