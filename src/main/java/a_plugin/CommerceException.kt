package a_plugin

/** A failure of the store's billing. */
sealed class CommerceException(message: String) : Exception(message) {
    /** The store answered with a response code other than OK. */
    class BillingResponseException(val responseCode: Int) : CommerceException("Billing response code $responseCode")
}
