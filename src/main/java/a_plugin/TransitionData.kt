package a_plugin

/**
 * Immutable container for transition data.
 */
data class TransitionData(
    val fade: Fade? = null,
    val slide: Slide? = null,
    val changeSize: ChangeSize? = null,
    val scale: Scale? = null,
    val veil: dpd? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any?, Any?> = emptyMap()
)
