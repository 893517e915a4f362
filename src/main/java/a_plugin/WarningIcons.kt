/*
 * Builds a 24dp outlined warning icon on the first call and stores it in cachedWarningIcon. Later
 * calls return that same instance.
 */
package a_plugin

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

object WarningIcons {
    /**
     * Null until the first getWarningIcon call. Setting it back to null makes the next call
     * rebuild the icon.
     */
    var cachedWarningIcon: ImageVector? = null

    fun getWarningIcon(): ImageVector {
        return cachedWarningIcon ?: run {
            val builder = ImageVector.Builder(
                name = "Outlined.Warning",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false
            )

            // Draws a triangle with corners (1,21), (23,21) and (12,2). Inside it, a 2×2 square
            // spans 11–13 × 16–18 and a 2×4 bar spans 11–13 × 10–14.
            val pathParser = PathBuilder().apply {
                moveTo(1f, 21f)
                horizontalLineToRelative(22f)
                lineTo(12f, 2f)
                lineTo(1f, 21f)
                close()

                moveTo(13f, 18f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(-2f)
                horizontalLineToRelative(2f)
                verticalLineToRelative(2f)
                close()

                moveTo(13f, 14f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(-4f)
                horizontalLineToRelative(2f)
                verticalLineToRelative(4f)
                close()
            }

            // All three subpaths share one path, filled with BrushDefaults.fillColor and drawn
            // with bevel joins.
            builder.addPath(
                pathData = pathParser.nodes,
                fill = SolidColor(BrushDefaults.fillColor),
                strokeLineJoin = StrokeJoin.BEVEL
            )

            builder.build().also { cached ->
                cachedWarningIcon = cached
            }
        }
    }
}
