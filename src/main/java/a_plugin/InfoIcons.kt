/*
 * Lazily builds a 24 by 24 outlined info icon and caches it in a top-level field, so later reads
 * return the same vector. The path holds two small bars, an outer ring of radius 10 and an inner
 * ring of radius 8, all centered around x = 12.
 */
package a_plugin

import androidx.compose.ui.graphics.vector.ImageVector

val InfoIcons: ImageVector
    get() {
        if (infoImageVector != null) {
            return infoImageVector!!
        }
        val builder = ImageVector.Builder(
            name = "Outlined.Info", defaultWidth = 24.0f,
            defaultHeight = 24.0f, viewportWidth = 24.0f, viewportHeight = 24.0f,
            autoMirror = false
        )
        val fill = SolidFill(Event4.defaultColor)
        val path = IconPathBuilder()
        // Short bar spanning (11, 7) to (13, 9), above the longer bar from (11, 11) to (13, 17).
        path.moveTo(11.0f, 7.0f)
        path.horizontalLineToRelative(2.0f)
        path.verticalLineToRelative(2.0f)
        path.horizontalLineToRelative(-2.0f)
        path.close()
        path.moveTo(11.0f, 11.0f)
        path.horizontalLineToRelative(2.0f)
        path.verticalLineToRelative(6.0f)
        path.horizontalLineToRelative(-2.0f)
        path.close()
        path.moveTo(12.0f, 2.0f)
        val nodes = path.nodes
        // Curves are appended straight to the node list as absolute commands, mixed with the
        // builder's relative reflective curves, tracing the outer ring through (2, 12), (12, 22)
        // and (22, 12) back to (12, 2).
        nodes.add(IconPathNode.CurveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f))
        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
        nodes.add(IconPathNode.ReflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f))
        path.close()
        path.moveTo(12.0f, 20.0f)
        // The inner ring runs in the opposite direction to the outer one, starting from its bottom
        // point (12, 20).
        path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
        path.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
        path.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
        path.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
        path.close()
        builder.addPath(
            pathData = nodes,
            fill = fill,
            strokeLineJoin = StrokeJoinStyle.bevel
        )
        infoImageVector = builder.build()
        return infoImageVector!!
    }

/**
 * Public mutable cache; setting it to null forces the next read to rebuild the icon.
 */
@JvmField
var infoImageVector: ImageVector? = null
