/*
 * Provides notifications through a use case that is built from the supplied factory only on first
 * access and then reused for the provider's lifetime.
 */
package a_plugin

internal class LocalNotificationsProvider(
    private val createLocalNotificationsUseCaseProvider: () -> CreateLocalNotificationsUseCase,
) : NotificationsProvider {
    private val useCase: CreateLocalNotificationsUseCase by lazy { createLocalNotificationsUseCaseProvider() }

    companion object
}
