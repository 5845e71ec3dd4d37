package app.cart

/** Opens the delivery-address step of the cart flow (DefaultCartTracker). */
internal interface CartTracker {
    fun track(addToCart: Boolean, analyticsFeedId: String)
}
