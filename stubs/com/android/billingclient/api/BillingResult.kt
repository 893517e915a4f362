// Stand-in for Google Play Billing's BillingResult, part of the billing stand-in (see
// BillingClient.kt): the response code and debug message of one billing call.
package com.android.billingclient.api

class BillingResult internal constructor(val responseCode: Int, val debugMessage: String) {
    override fun toString(): String = "Response Code: $responseCode, Debug Message: $debugMessage"
}
