// Stand-in for Google Play Billing's Purchase, part of the billing stand-in (see BillingClient.kt):
// one purchase, read from the store's JSON as the library reads it.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {

    private val json = JSONObject(originalJson)

    val purchaseToken: String get() = json.optString("token", json.optString("purchaseToken"))

    val purchaseTime: Long get() = json.optLong("purchaseTime")

    /** The store's state 4 is pending; any other state counts as purchased. */
    val purchaseState: Int get() = if (json.optInt("purchaseState", 1) == 4) PurchaseState.PENDING else PurchaseState.PURCHASED

    val products: List<String>
        get() {
            val ids = json.optJSONArray("productIds")
            if (ids != null) return (0 until ids.length()).map { ids.optString(it) }
            return if (json.has("productId")) listOf(json.optString("productId")) else emptyList()
        }

    override fun toString(): String = "Purchase. Json: $originalJson"

    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
