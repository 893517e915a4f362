/*
 * Holds the feature toggle and tracking preference repositories together.
 */
package a_plugin

class TrackingSettings(
    @JvmField val featureToggleRepository: FeatureToggleRepository,
    @JvmField val trackingPreferenceRepository: TrackingPreferenceRepository
)
