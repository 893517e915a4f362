package a_plugin

/** The device's location services (LocationServicesHolder); none of its members is called yet. */
class LocationServicesRepository
