package a_plugin

/**
 * Fade with its [alpha] and the [animationSpec] used to animate it.
 */
data class Fade(
  val alpha: Float,
  val animationSpec: RippleEffects
)
