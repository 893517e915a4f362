/*
 * By kind: 0 calls node.K0(m0, l0) and fails if m0 is null; other kinds call V?.X0().
 */
package a_plugin

class NodeActionLambda(
    val node: androidx.compose.ui.node.i,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val current = node
                val target = current.m0!!
                current.K0(target, current.l0)
            }

            else -> node.V?.X0()
        }
    }
}
