// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), which
// needs the Play Store app on a device. It replaces the billing service: a client connects at
// once and answers unpaid. No purchase reaches the app until a test's own call to
// PlayStoreStandIn.setPurchase sets one.
package com.android.billingclient.api

import android.content.Context

abstract class BillingClient {

    abstract val isReady: Boolean

    abstract fun startConnection(listener: BillingClientStateListener)

    abstract fun endConnection()

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
    }

    class Builder internal constructor(context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        private var pendingPurchasesParams: PendingPurchasesParams? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun setPendingPurchasesParams(params: PendingPurchasesParams): Builder =
            apply { pendingPurchasesParams = params }

        /** As the library does, a client needs a purchases listener and pending-purchase settings. */
        fun build(): BillingClient {
            val listener = listener ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
            requireNotNull(pendingPurchasesParams) { "Pending purchases for one-time products must be supported." }
            return PlayStoreStandIn.Client(listener)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
