/*
 * A layout placement block run with the receiver scope p1. It ends by handing the stored placeable
 * to p1.h with the arguments 0, 0 and 0f.
 */
package a_plugin

internal class PlacementLambda(
    private val measureScope: androidx.compose.ui.layout.s,
    private val helper: InsetsHelper,
    private val placeable: androidx.compose.ui.layout.v,
) : Function1<androidx.compose.ui.layout.v.a, Unit> {
    override fun invoke(p1: androidx.compose.ui.layout.v.a) {
        p1.d()?.let {
            if (!measureScope.P()) helper.insets.bottom else helper.insets.end
        }
        p1.h(placeable, 0, 0, 0f)
    }
}
