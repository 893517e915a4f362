package a_plugin

/**
 * Whether an imported recipe can be scaled to another serving size.
 */
data class ScalableOptions(val scalable: Boolean)
