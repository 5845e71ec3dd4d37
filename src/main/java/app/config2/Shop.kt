package app.config2

/**
 * The store section of the remote config (ShopDTO.active).
 */
class Shop(
    val isActive: Boolean,
)
