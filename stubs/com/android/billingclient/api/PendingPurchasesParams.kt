// Stand-in for Google Play Billing's PendingPurchasesParams, part of the billing stand-in (see
// BillingClient.kt): whether pending one-time purchases are accepted.
package com.android.billingclient.api

class PendingPurchasesParams private constructor() {

    class Builder internal constructor() {
        private var oneTimeProducts = false

        fun enableOneTimeProducts(): Builder = apply { oneTimeProducts = true }

        fun build(): PendingPurchasesParams {
            require(oneTimeProducts) { "Pending purchases for one-time products must be supported." }
            return PendingPurchasesParams()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
