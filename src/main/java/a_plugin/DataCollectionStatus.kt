/*
 * Defaults mark both SDKs as not installed, with a session sampling rate of 1.0.
 */
package a_plugin

data class DataCollectionStatus(
    val performance: DataCollectionLevel = DataCollectionLevel.COLLECTION_SDK_NOT_INSTALLED,
    val crashlytics: DataCollectionLevel = DataCollectionLevel.COLLECTION_SDK_NOT_INSTALLED,
    val sessionSamplingRate: Double = 1.0
)
