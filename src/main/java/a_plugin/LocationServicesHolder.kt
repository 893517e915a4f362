/*
 * Holds a single LocationServicesRepository reference as a read-only property.
 */
package a_plugin

class LocationServicesHolder(
    val locationServicesRepository: LocationServicesRepository
)
