/*
 * Wraps each SubscriptionInfo in an IndexedCallable with index 6 inside a SubscriptionSource.
 */
package a_plugin

object SubscriptionMapper : Mapper<SubscriptionInfo, SubscriptionSource> {
    override fun apply(subscription: SubscriptionInfo): SubscriptionSource {
        return SubscriptionSource(
            IndexedCallable(subscription, 6),
        )
    }
}
