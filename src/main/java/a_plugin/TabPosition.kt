package a_plugin

/** A measured tab's left edge and width in pixels, which the tab row's indicator moves to (declared nowhere; written from its callers). */
data class TabPosition(val left: Float, val width: Float)
