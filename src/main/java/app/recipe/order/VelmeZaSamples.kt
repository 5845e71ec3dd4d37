/*
 * Builds fixed sample values for the recipe order models and states. sampleVelmeZa nests five
 * sampleProduct results, each holding five sampleSuggestedProduct results, and sampleOrderUiState
 * wraps it. Every call creates fresh objects, including a separate checkbox state per product.
 */
package app.recipe.order

import app.cart2.ProductCard
import androidx.compose.runtime.mutableStateOf
import ru.x5.feature_recipe_order.order.mvi.VelmeZaState

/**
 * All five sample products in sampleVelmeZa are matched and checked, so each adds its selected
 * suggestion to totalWeight.
 */
fun sampleProduct() = VelmeZaProduct(
    title = "Пшеничная мука хлебопекарная высший сорт",
    productId = 123,
    measure = "g",
    weight = 1000.toBigDecimal(),
    isMatched = true,
    itemsCount = 2,
    items = List(5) { sampleSuggestedProduct() },
    checkboxState = mutableStateOf(true),
)

/**
 * Arguments are positional, so their order must follow the VelmeZaSuggestedProduct
 * constructor.
 */
fun sampleSuggestedProduct() = VelmeZaSuggestedProduct(
    124,
    "молоко пастеризованное 3.2 процента молоко пастеризованное",
    "https://photos.example/product/1259166-main/800x800.jpeg?updated_at=2022-05-26T12:42:28.325Z",
    true,
    true,
    true,
    232f.toBigDecimal(),
    23f.toBigDecimal(),
    "шт",
    true,
    2f.toBigDecimal(),
    "-80%",
    180f.toBigDecimal(),
    2.toBigDecimal(),
)

/**
 * matchedProducts is stored as given and not counted from products, so it stays 3 although all
 * five are matched.
 */
fun sampleVelmeZa() = VelmeZa(
    recipeId = 133200,
    recipeTitle = "Необыкновенные галушки из теста с жареным фаршем и луком",
    serving = 4,
    products = List(5) { sampleProduct() },
    matchedProducts = 3,
)

/**
 * serving and recipeId are passed apart from those inside data, so they need not agree with it.
 */
fun sampleOrderUiState() = VelmeZaState(
    serving = 4,
    recipeId = 12,
    storeId = 1222,
    data = sampleVelmeZa(),
)

/**
 * Product card arguments are positional and must follow the ProductCard constructor order.
 */
fun sampleOrderState() = VelmeZaState.ProductCardState(
    goodsId = 3070,
    isLoading = false,
    hasError = false,
    product = ProductCard(
        3465,
        "Jane Doe",
        "arcu",
        "https://duckduckgo.com/?q=omnesque",
        false,
        "vidisse",
        11.toBigDecimal(),
        false,
        11.toBigDecimal(),
        11.toBigDecimal(),
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        false,
        null,
        null,
        emptyList(),
        emptyList(),
    ),
)
