/*
 * A location filter whose single case carries a location services status.
 */
package a_plugin

sealed class LocationFilter {
    data class Relevant(val locationServices: LocationServicesStatus) : LocationFilter()
}
