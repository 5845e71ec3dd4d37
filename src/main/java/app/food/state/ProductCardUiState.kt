package app.food.state

/** The product card screen's state: the store's ProductCardState (ProductCardViewModel). */
typealias ProductCardUiState = app.productcard.ProductCardState
