package addproduct

/**
 * One product name typed on the add-custom-product screen; hasLimitHint is set once the input
 * hit the length limit, so the screen shows the limit hint under it.
 */
data class ProductDraft(
    val name: String,
    val hasLimitHint: Boolean = false,
)
