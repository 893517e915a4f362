package a_plugin

/**
 * The shake detector's switch: the debug menu's "Shake to open" setting sets it, and the listener
 * follows at once.
 */
interface ShakeToOpenController {
    var sensorEnabled: Boolean
    fun registerIfActive()
}
