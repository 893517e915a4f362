/*
 * Callback for a notification-center stream: kind 0 logs a failure and resets the banner to a
 * fresh NotificationBannerState, while any other kind publishes a received state unless it is
 * still loading.
 */
package a_plugin

internal class NotificationStateUpdater(
    private val owner: NotificationCenterViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a Throwable; any other argument fails the cast.
                val error = it as Throwable
                Logger.instance.e(error, "observing notification center items from db failed")
                val value = owner.bannerState
                // The loop retries until compareAndSet wins against concurrent updates; the old
                // value is read only for that comparison.
                do {
                    val expect = value.value
                } while (!value.compareAndSet(expect, NotificationBannerState()))
            }
            else -> {
                val notificationBannerState = it as NotificationBannerState
                // Loading states are dropped, so the banner keeps its last settled state until a
                // finished one arrives.
                if (!notificationBannerState.isLoading) {
                    val value = owner.bannerState
                    do {
                        val expect = value.value
                    } while (!value.compareAndSet(expect, notificationBannerState))
                }
            }
        }
    }
}
