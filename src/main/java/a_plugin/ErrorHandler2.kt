/*
 * Routes values from reactive callbacks to one fixed action chosen by index. Most indices log a
 * Throwable with a fixed message. Index 0 logs only UndeliverableError and rethrows the rest, 22
 * discards a disposable, 23 does nothing, and any other index reports the error through
 * AppHelpers. The companion keeps one shared instance for each index 0 through 21. The
 * HandlerSource constructor ignores its argument and always builds index 22.
 */
package a_plugin

/**
 * index alone decides the behaviour, and it is fixed at construction.
 */
class ErrorHandler2(val index: Int) : ThrowingConsumer {
    constructor(source: HandlerSource) : this(22)

    private fun discard(it: Any?) {}

    /**
     * Each branch casts its input, so a value of the wrong type throws ClassCastException before
     * anything is logged.
     */
    override fun accept(it: Any?) {
        when (index) {
            0 -> {
                val error = it as Throwable
                // Only UndeliverableError is logged here; any other Throwable propagates out of
                // accept.
                if (error is UndeliverableError) {
                    AppLogger2.appLogger.e(error, "catch UndeliverableException")
                } else {
                    throw error
                }
            }

            // The disposable is only cast. The log line is fixed and does not depend on it.
            1 -> {
                val disposable = it as RxDisposable
                AppLogger2.appLogger.logMessage("Host token refresh triggered by Core refresh failure")
            }

            // This index, like 18 and 19, goes through logFailure rather than e.
            2 -> AppLogger2.appLogger.logFailure(
                (it as Throwable),
                "onDevicesChangedListener had an error."
            )

            3 -> AppLogger2.appLogger.e(it as Throwable, "Could not load ForYou-Content")
            4 -> AppLogger2.appLogger.e(
                it as Throwable,
                "retrieving outdated widget ids failed"
            )

            // The error is cast but not logged; only an info line is written.
            5 -> {
                it as Throwable
                AppLogger2.appLogger.i("not logged in or retrieving outdated widget ids failed")
            }

            6 -> AppLogger2.appLogger.e(it as Throwable, "sync bookmarks failed")
            7 -> AppLogger2.appLogger.e(
                it as Throwable,
                "sync cookingHistory failed"
            )

            8 -> AppLogger2.appLogger.e(
                it as Throwable,
                "sync created collections failed"
            )

            9 -> AppLogger2.appLogger.e(
                it as Throwable,
                "sync saved collections failed"
            )

            10 -> AppLogger2.appLogger.e(
                it as Throwable,
                "Creating local notifications from regular check failed"
            )

            11 -> AppLogger2.appLogger.e(
                it as Throwable,
                "Deleting notifications failed"
            )

            12 -> AppLogger2.appLogger.e(
                it as Throwable,
                "Fetching notification center items failed"
            )

            13 -> AppLogger2.appLogger.e(
                it as Throwable,
                "Creating local notifications failed"
            )

            // This index writes the message and stack trace to standard output instead of the app
            // logger.
            14 -> println(
                "OnDevicesChangedUpdateLocalNotificationsListener: Failed to create local notifications\n" +
                        (it as Throwable).message + "\n${it.stackTraceToString()}"
            )

            15 -> AppLogger2.appLogger.e(
                it as Throwable,
                "sync ownership load subscriptions failed"
            )

            16 -> AppLogger2.appLogger.e(
                it as Throwable,
                "sync ownership load owned recipes failed"
            )

            17 -> AppLogger2.appLogger.e(
                it as Throwable,
                "Could not load Thermomix X Press Bowl feature toggle"
            )

            18 -> AppLogger2.appLogger.logFailure(it as Throwable, "Error registering push token")
            19 -> AppLogger2.appLogger.logFailure(
                it as Throwable,
                "Error unregistering push token"
            )

            20 -> AppLogger2.appLogger.e(
                it as Throwable,
                "Failed to Load healthCheck data"
            )

            21 -> AppLogger2.appLogger.e(it as Throwable, "Error saving sync time")
            // The cast makes this index fail on anything that is not an RxDisposable.
            22 -> discard(it as RxDisposable)
            // Index 23 ignores its input. Indices outside 0 to 23 reach the else branch, which
            // casts the value to Throwable and wraps it before reporting.
            23 -> {}
            else -> AppHelpers.reportError(WrappedThrowable(it as Throwable))
        }
    }

    /**
     * Only index 23 gets a readable name; all others fall back to the default object text.
     */
    override fun toString(): String {
        return when (index) {
            23 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    /**
     * Indices 22 and 23 have no constant here and come only from the constructors.
     */
    companion object {
        @JvmField
        val UNDELIVERABLE: ErrorHandler2 = ErrorHandler2(0)

        @JvmField
        val HOST_TOKEN_REFRESH: ErrorHandler2 = ErrorHandler2(1)

        @JvmField
        val DEVICES_CHANGED: ErrorHandler2 = ErrorHandler2(2)

        @JvmField
        val FOR_YOU: ErrorHandler2 = ErrorHandler2(3)

        @JvmField
        val OUTDATED_WIDGETS: ErrorHandler2 = ErrorHandler2(4)

        @JvmField
        val LOGIN_STATE: ErrorHandler2 = ErrorHandler2(5)

        @JvmField
        val BOOKMARKS_SYNC: ErrorHandler2 = ErrorHandler2(6)

        @JvmField
        val COOKING_HISTORY_SYNC: ErrorHandler2 = ErrorHandler2(7)

        @JvmField
        val CREATED_COLLECTIONS_SYNC: ErrorHandler2 = ErrorHandler2(8)

        @JvmField
        val SAVED_COLLECTIONS_SYNC: ErrorHandler2 = ErrorHandler2(9)

        @JvmField
        val REGULAR_CHECK_NOTIFICATIONS: ErrorHandler2 = ErrorHandler2(10)

        @JvmField
        val DELETE_NOTIFICATIONS: ErrorHandler2 = ErrorHandler2(11)

        @JvmField
        val FETCH_NOTIFICATIONS: ErrorHandler2 = ErrorHandler2(12)

        @JvmField
        val CREATE_NOTIFICATIONS: ErrorHandler2 = ErrorHandler2(13)

        @JvmField
        val DEVICES_CHANGED_NOTIFICATIONS: ErrorHandler2 = ErrorHandler2(14)

        @JvmField
        val OWNERSHIP_SUBSCRIPTIONS_SYNC: ErrorHandler2 = ErrorHandler2(15)

        @JvmField
        val OWNED_RECIPES_SYNC: ErrorHandler2 = ErrorHandler2(16)

        @JvmField
        val XPRESS_BOWL_TOGGLE: ErrorHandler2 = ErrorHandler2(17)

        @JvmField
        val PUSH_REGISTER: ErrorHandler2 = ErrorHandler2(18)

        @JvmField
        val PUSH_UNREGISTER: ErrorHandler2 = ErrorHandler2(19)

        @JvmField
        val HEALTH_CHECK: ErrorHandler2 = ErrorHandler2(20)

        @JvmField
        val SYNC_TIME: ErrorHandler2 = ErrorHandler2(21)
    }
}
