/*
 * Holds a remote config repository for its callers and has no behavior.
 */
package a_plugin

class FeatureToggleHolder2(
    val featureToggleRepository: RemoteConfigRepository,
)
