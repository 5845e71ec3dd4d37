package app.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.AppError
import app.error.mapError
import app.mapper.NodeBlockMapper
import app.network.api.ProductService
import content.models.Product
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import markup.Markup
import java.math.BigDecimal
import java.math.RoundingMode

/** A product page as shown: texts, cover, nutrition per 100 g (formatted) and the glycemic index. */
data class ProductPage(
    val id: Int,
    val title: String,
    val subtitle: Markup,
    val content: Markup?,
    val coverUrl: String?,
    val calories: String,
    val proteins: String,
    val fats: String,
    val carbs: String,
    val glycemicIndex: Int?,
)

data class ProductPageState(
    val loading: Boolean = true,
    val error: AppError? = null,
    val product: ProductPage? = null,
)

/**
 * The product page's store (Route.Product): loads the product by id from ProductService
 * (content/products/{id}) on creation and again on [load]. No ProductStore exists in the tree (the
 * product package chain and app/detail/ui/ProductView are another, unfinished version), so this one
 * covers what the page shows: no favourites, comments or marketing blocks.
 */
class ProductPageStore(
    private val productId: Int,
    private val api: ProductService,
) : ViewModel() {

    private val mutableState = MutableStateFlow(ProductPageState())
    val state: StateFlow<ProductPageState> = mutableState.asStateFlow()

    init {
        load()
    }

    fun load() {
        mutableState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            runCatching { api.productById(productId) }
                .onSuccess { dto -> mutableState.update { ProductPageState(loading = false, product = dto.toPage()) } }
                .onFailure { e -> mutableState.update { it.copy(loading = false, error = mapError(e)) } }
        }
    }
}

private fun Product.toPage() = ProductPage(
    id = id,
    title = title,
    subtitle = NodeBlockMapper(subtitle, contentImages, null),
    content = content?.let { NodeBlockMapper(it, contentImages, null) },
    coverUrl = cover?.imagePath,
    calories = calories.formatAmount(),
    proteins = proteins.formatAmount(),
    fats = fats.formatAmount(),
    carbs = carbs.formatAmount(),
    glycemicIndex = glycemicIndex,
)

/** One decimal at most, with a decimal comma: 12.0 -> "12", 3.45 -> "3,5". */
private fun Double.formatAmount(): String =
    BigDecimal.valueOf(this).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString().replace('.', ',')
