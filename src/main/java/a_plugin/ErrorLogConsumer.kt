package a_plugin

/**
 * Each error is logged under LOG_TAG with the fixed text "Error"; the Throwable itself is not
 * passed on.
 */
public class ErrorLogConsumer(@JvmField public val logger: CreateLocalNotificationsUseCase.Trigger) : Consumer4<Throwable> {

    override fun accept(error: Throwable) {
        // The logger reference is null here, so this call always fails
        (null as CreateLocalNotificationsUseCase.Logger?)!!.log(CreateLocalNotificationsUseCase.LOG_TAG, logger, "Error")
    }
}
