/*
 * Builds a billing client for the host's context with pending purchases enabled, then starts its
 * connection with a BillingConnectionListener that reports to the host.
 */
package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.yandex.metrica.impl.ob.i_2
import host.BillingHost
import tasks.Task

class BillingConnector(
    @JvmField val host: BillingHost,
    @JvmField val config: i_2
) : Task() {

    override fun connect() {
        // host.context is cast to Context, so any other type throws ClassCastException here.
        val client = BillingClient.newBuilder(host.context as Context)
            .setListener(PurchasesUpdatedListenerImpl())
            .enablePendingPurchases()
            .build()

        client.startConnection(
            BillingConnectionListener(
                config = config,
                client = client,
                listener = host
            )
        )
    }
}
