package a_plugin

/**
 * Each error is logged for the trigger with the fixed text "Error"; the Throwable itself is not
 * passed on.
 */
public class ErrorLogConsumer(@JvmField public val logger: CreateLocalNotificationsUseCase.Trigger) : Consumer4<Throwable> {

    override fun accept(error: Throwable) {
        CreateLocalNotificationsUseCase.log(logger, "Error")
    }
}
