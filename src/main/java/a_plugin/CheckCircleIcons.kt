/*
 * Builds the 24-unit outlined check-circle vector on the first getCheckCircle call and keeps it in
 * a static field, so later calls return that same instance. The path has an outer circle, an inner
 * circle wound the other way and a check mark. All three are filled with one solid fill under the
 * non-zero rule.
 */
package a_plugin

import androidx.compose.ui.graphics.vector.ImageVector

// Outlined check-circle icon, built on first use and cached.
public object CheckCircleIcons {
    @JvmField
    public var _checkCircle: ImageVector? = null

    @JvmStatic
    public fun getCheckCircle(): ImageVector {
        _checkCircle?.let {
            return it
        }
        val iconStyle = IconStyles.current
        val builder = ImageVector.Builder("Outlined.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
        val defaultPath = PathDefaults.emptyPath
        val fillColor = ColorHolder.fillColor
        val fill = SolidFill(fillColor, null)
        val fillType = FillTypes.nonZero
        val path = PathNodeBuilder()
        path.moveTo(12.0f, 2.0f)
        val curve = PathNodes.CurveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        val nodes = path.nodes
        nodes.add(curve)
        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
        nodes.add(PathNodes.ReflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f))
        path.close()
        // This inner circle of radius 8 runs bottom, left, top, right, which is the opposite
        // direction to the outer circle, so non-zero filling leaves a 2-unit ring.
        path.moveTo(12.0f, 20.0f)
        path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
        path.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
        path.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
        path.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
        path.close()
        path.moveTo(16.59f, 7.58f)
        path.lineTo(10.0f, 14.17f)
        path.lineToRelative(-2.59f, -2.58f)
        path.lineTo(6.0f, 13.0f)
        path.lineToRelative(4.0f, 4.0f)
        path.lineToRelative(8.0f, -8.0f)
        path.close()
        ImageVector.Builder.d(builder, nodes, fill, fillType)
        val _built = builder.build()
        _checkCircle = _built
        return _built
    }
}
