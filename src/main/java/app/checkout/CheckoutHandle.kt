package app.checkout

/**
 * Leaves the store checkout screen (CheckoutAbortHandler).
 */
interface CheckoutHandle {

    fun close()
}
