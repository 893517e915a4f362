/*
 * Open class holding the profile remote and the API-links service, with an empty companion object.
 */
package a_plugin

open class UserProfileSource(
    private val userProfileRemote: UserProfileRemote,
    private val apiLinksService: ApiLinksService,
) {
    companion object
}
