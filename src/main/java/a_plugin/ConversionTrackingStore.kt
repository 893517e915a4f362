/*
 * Binds ConversionTrackingStore to two repositories; its body is only an empty companion.
 */
package a_plugin

class ConversionTrackingStoreImpl(
    private val conversionTrackingRepository: ConversionTrackingRepository,
    private val trackingPreferenceRepository: TrackingPreferenceRepository,
) : ConversionTrackingStore {
    companion object
}
