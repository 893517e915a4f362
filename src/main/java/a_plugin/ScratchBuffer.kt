/*
 * Groups a callback and a state with a Buffer3, which stays null when size is 1.
 */
package a_plugin

class ScratchBuffer(size: Int = 8) {
    val buffer: Buffer3? = if (size != 1) Buffer3(size) else null
    var callback: Callback? = null
    var state: State? = null
}
