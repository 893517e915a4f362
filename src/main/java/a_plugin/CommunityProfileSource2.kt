package a_plugin

/**
 * The source of the root home document that each [ScsHomeLoader] starts from; its
 * implementation is [EnvironmentApiClient].
 */
interface CommunityProfileSource2
