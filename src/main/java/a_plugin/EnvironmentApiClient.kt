/*
 * Community profile source holding a home API and environment settings.
 */
package a_plugin

class EnvironmentApiClient(
    val api: RootHomeApi,
    val environmentRepository: EnvironmentSettings
) : CommunityProfileSource2
