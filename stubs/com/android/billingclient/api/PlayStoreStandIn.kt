// Stand-in for the Play Store's billing service behind BillingClient (see BillingClient.kt). It
// holds no purchase: every client connects and hears nothing until a test calls setPurchase,
// which completes a purchase as the store would and tells each connected client's listener.
package com.android.billingclient.api

object PlayStoreStandIn {

    private val connected = mutableListOf<Client>()

    /** Completes a purchase in the store: each connected client's listener gets it with OK. */
    @JvmStatic
    fun setPurchase(purchase: Purchase) {
        val clients = synchronized(connected) { connected.toList() }
        clients.forEach { it.listener.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK, ""), listOf(purchase)) }
    }

    internal class Client(val listener: PurchasesUpdatedListener) : BillingClient() {
        @Volatile
        private var ready = false

        override val isReady: Boolean get() = ready

        // As the library does, the state listener hears on the main thread, whichever thread connects.
        override fun startConnection(listener: BillingClientStateListener) {
            synchronized(connected) { if (!ready) connected.add(this) }
            ready = true
            android.os.Handler(android.os.Looper.getMainLooper()).post { listener.onBillingSetupFinished(BillingResult(BillingClient.BillingResponseCode.OK, "")) }
        }

        override fun endConnection() {
            synchronized(connected) { connected.remove(this) }
            ready = false
        }
    }
}
