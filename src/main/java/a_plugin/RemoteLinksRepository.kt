/*
 * An open holder for a remote client, a links service and a localization service; its companion
 * object is empty.
 */
package a_plugin

open class RemoteLinksRepository(
    val remote: CoreHttpClientHolder2,
    val apiLinksService: RequestClient,
    val localizationService: LocalizationService
) {
    companion object {
    }
}
