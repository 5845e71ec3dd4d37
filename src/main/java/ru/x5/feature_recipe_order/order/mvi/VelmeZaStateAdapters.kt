package ru.x5.feature_recipe_order.order.mvi

/*
 * The recipe order views and the interactor read another version of the product card state;
 * these map their names onto VelmeZaState.ProductCardState's.
 */

/** The goods id whose card is shown (the interactor's "product code"). */
val VelmeZaState.ProductCardState.data: Int? get() = goodsId

/** The product sheet's loading flag. */
val VelmeZaState.ProductCardState.serving: Boolean get() = isLoading
