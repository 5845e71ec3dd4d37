package app.shoppinglist

// The shopping list use cases under the names their callers (ShoppingModules, the stores) use.
typealias SaveCustomProductUseCase = SaveCustomProductRemotelyUseCase
typealias EditCustomProductUseCase = EditCustomProductRemotelyUseCase
typealias CreateShoppingListUseCase = CreateShoppingListRemotelyUseCase
typealias AddRecipeProductsUseCase = AddProductsFromRecipeToShoppingListRemotelyUseCase
