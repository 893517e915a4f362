/*
 * Holds a start path, an end path and a PathMeasure-backed measure, each with a default.
 */
package a_plugin

import android.graphics.PathMeasure

class PathStyle(
    val start: GraphicsPath = PathFactory.createPath(),
    val measure: GraphicsPathMeasure = PlatformPathMeasure(PathMeasure()),
    val end: GraphicsPath = PathFactory.createPath()
)
