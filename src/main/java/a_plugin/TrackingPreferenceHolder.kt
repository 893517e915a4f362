/*
 * Holds an ApiClient in a property named trackingPreferenceRepository and has no other members.
 */
package a_plugin

class TrackingPreferenceHolder(val trackingPreferenceRepository: ApiClient) {

}
