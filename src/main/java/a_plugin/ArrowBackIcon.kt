/*
 * Builds a left-pointing back-arrow vector icon the first time arrowBack is read, caches it in a
 * companion field, and returns that same instance on later reads.
 */
package a_plugin

import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

abstract class ArrowBackIcon {
    companion object {
        var arrowBackIcon: ImageVector? = null

        val arrowBack: ImageVector
            get() {
                if (arrowBackIcon != null) {
                    return arrowBackIcon!!
                }
                // With autoMirror = true the icon can flip in right-to-left layouts. On the
                // 24-unit grid the path runs from (20,11) to the arrow tip at (4,12) and back
                // along y=13 to (20,13).
                arrowBackIcon = materialIcon(name = "AutoMirrored.Filled.ArrowBack", autoMirror = true) {
                    materialPath {
                        moveTo(20f, 11f)
                        horizontalLineTo(7.83f)
                        lineToRelative(5.59f, -5.59f)
                        lineTo(12f, 4f)
                        lineToRelative(-8f, 8f)
                        lineToRelative(8f, 8f)
                        lineToRelative(1.41f, -1.41f)
                        lineTo(7.83f, 13f)
                        horizontalLineTo(20f)
                        verticalLineToRelative(-2f)
                        close()
                    }
                }
                return arrowBackIcon!!
            }
    }
}
