// Stand-in for Google Play Billing's PurchasesUpdatedListener, part of the billing stand-in (see
// BillingClient.kt).
package com.android.billingclient.api

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
