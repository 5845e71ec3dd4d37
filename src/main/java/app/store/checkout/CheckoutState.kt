/*
 * Holds the checkout screen state: a user id and an optional URL.
 */
package app.store.checkout

import app.ui4.MviState

public data class CheckoutState(
    public val userId: String,
    public val url: String? = null,
) : MviState
