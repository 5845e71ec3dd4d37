/*
 * Implements the billing library's connection-state callbacks, holding a main-looper handler and a
 * mutable set of strings; the setup-finished and disconnected callbacks do nothing with their
 * input.
 */
package app.billing

import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.yandex.metrica.impl.ob.i_2
import com.yandex.metrica.impl.ob.j_2

/**
 * Only listener is kept, as a public field; config and client are plain constructor parameters and
 * are not stored.
 */
class BillingConnectionListener(
    config: i_2,
    client: BillingClient,
    @JvmField val listener: j_2
) : BillingClientStateListener {

    private val handler = Handler(Looper.getMainLooper())
    private val processedPurchases = mutableSetOf<String>()

    override fun onBillingSetupFinished(billingResult: BillingResult) {
    }

    override fun onBillingServiceDisconnected() {
    }
}
