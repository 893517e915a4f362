package a_plugin

/**
 * Holds one repository reference and adds no behaviour of its own.
 */
internal class LocationServicesHolder(
    val locationServicesRepository: LocationServicesRepository
)
