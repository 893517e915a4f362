/*
 * An icon source backed by a single Compose ImageVector.
 */
package a_plugin

import androidx.compose.ui.graphics.vector.ImageVector

class VectorIcon(@JvmField val imageVector: ImageVector) : IconSource
