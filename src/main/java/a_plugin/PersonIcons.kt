/*
 * Builds a 24 by 24 dp vector icon on first read of an Icons.Outlined extension property. The icon
 * is kept in a file-private variable, so later reads return the same ImageVector without
 * rebuilding it.
 */
package a_plugin

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of Person fills it.
 */
private var personIcon: ImageVector? = null

val Icons.Outlined.Person: ImageVector
get() {
    if (personIcon != null) {
        return personIcon!!
    }
    // The viewport matches the default size, so one path unit is one dp at default size.
    // autoMirror false keeps the icon unflipped in right-to-left layouts.
    personIcon = ImageVector.Builder(
        name = "Outlined.Person",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    ).apply {
        // A single black-filled path with no stroke; each moveTo or moveToRelative after a close
        // or shape starts a new subpath within it.
        path(fill = SolidColor(Color(0xFF000000)), stroke = null) {
            moveTo(12.0f, 6.0f)
            curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
            reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
            reflectiveCurveToRelative(-2.0f, -0.9f, -2.0f, -2.0f)
            reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f)
            moveToRelative(0.0f, 10.0f)
            curveToRelative(2.7f, 0.0f, 5.8f, 1.29f, 6.0f, 2.0f)
            lineTo(6.0f, 18.0f)
            curveToRelative(0.23f, -0.72f, 3.31f, -2.0f, 6.0f, -2.0f)
            moveToRelative(0.0f, -12.0f)
            curveTo(9.79f, 4.0f, 8.0f, 5.79f, 8.0f, 8.0f)
            reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f)
            reflectiveCurveToRelative(4.0f, -1.79f, 4.0f, -4.0f)
            reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f)
            close()
            moveTo(12.0f, 14.0f)
            curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
            verticalLineToRelative(2.0f)
            horizontalLineToRelative(16.0f)
            verticalLineToRelative(-2.0f)
            curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
            close()
        }
    }.build()
    return personIcon!!
}
