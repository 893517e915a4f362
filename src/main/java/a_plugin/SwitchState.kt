/*
 * Holds an enabled flag and a count; DEFAULT is disabled with a count of zero.
 */
package a_plugin

class SwitchState(
    val enabled: Boolean,
    val count: Int,
) {
    companion object {
        val DEFAULT = SwitchState(enabled = false, count = 0)
    }
}
