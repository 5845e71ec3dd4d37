package app.pricing

import app.cart2.ProductCard

// The product card view's price texts (app.food.ui.ProductCardKt), from the ProductCard formats.

/** The card's price: the sale price when there is one, else the regular price. */
fun formatPrice(product: ProductCard): String = product.formatDiscountPrice() ?: product.formatPrice()

/** The struck regular price under a sale price (null without a sale). */
fun formatCaption(product: ProductCard): String? =
    if (product.salePrice != null) product.formatRegularPrice() else null

/** The sale bar's price: the cost of the cart line, else the price. */
fun formatShortPrice(product: ProductCard): String = product.formatFinalPrice()

fun formatShortCaption(product: ProductCard): String? = formatCaption(product)

/** Adding one more would go past the available count. */
fun hasCountLimit(product: ProductCard): Boolean = !product.isWithinLimit()
