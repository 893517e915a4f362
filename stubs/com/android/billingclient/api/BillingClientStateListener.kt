// Stand-in for Google Play Billing's BillingClientStateListener, part of the billing stand-in
// (see BillingClient.kt).
package com.android.billingclient.api

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}
