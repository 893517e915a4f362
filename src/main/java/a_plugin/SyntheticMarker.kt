package a_plugin

/**
 * Empty class with no members; instances carry no state and compare by identity.
 */
class SyntheticMarker()
