/*
 * Immutable record of one process: its name, pid, importance, and whether it is the default
 * process.
 */
package a_plugin

data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean
)
