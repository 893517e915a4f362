/*
 * Wraps a SheetDraggableState built from the initial value, density-based position and velocity
 * thresholds, the animation spec and confirmValueChange; animateTo moves that state toward a
 * target value.
 */
package a_plugin

class SheetState(
  initialValue: SheetValue,
  density: ScreenDensity,
  confirmValueChange: (SheetValue) -> Boolean = { true },
  animationSpec: SheetAnimationSpec = SheetDefaults.animationSpec,
  skipHalfExpanded: Boolean = false,
) {
  val state: SheetDraggableState =
      SheetDraggableState(
          initialValue,
          DensityPositionalThreshold(density, 2),
          DensityVelocityThreshold(density, 2),
          animationSpec,
          confirmValueChange,
      )

  init {
    // require throws IllegalArgumentException if half expansion is skipped yet the sheet would
    // start HalfExpanded.
    if (skipHalfExpanded) {
      require(initialValue != SheetValue.HalfExpanded) {
        "The initial value must not be set to HalfExpanded if skipHalfExpanded is set to true."
      }
    }
  }

  suspend fun animateTo(targetValue: SheetValue) {
    androidx.compose.material.e.b(state, targetValue, state.anchors.currentOffset())
  }

  companion object
}
