/*
 * Holds a tabletop flag and hinge list; toString prints hinges inline.
 */
package a_plugin

data class Posture(
    val isTabletop: Boolean = false,
    val hinges: List<HingeInfo> = emptyList()
) {
    override fun toString(): String =
        "Posture(isTabletop=$isTabletop, hinges=[${hinges.joinToString(", ")}])"
}
