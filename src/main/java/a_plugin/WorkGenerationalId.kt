/*
 * Pairs a work spec id with a generation; data class equality compares both fields.
 */
package a_plugin

data class WorkGenerationalId(val workSpecId: String, val generation: Int) {
    override fun toString(): String = "WorkGenerationalId(workSpecId=$workSpecId, generation=$generation)"
}
