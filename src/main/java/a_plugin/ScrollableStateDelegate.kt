/*
 * Forwards every scrolling call to one ScrollableStateInner: raw deltas and progress go to its
 * scrollState, while scroll blocks go to inner itself.
 */
package a_plugin

class ScrollableStateDelegate(
  value: Int = 0,
  speed: Float = 0f,
  onValueChange: () -> Int
) : ScrollableStateBase {

  @JvmField
  val inner = ScrollableStateInner(value, speed, onValueChange)

  override fun dispatchRawDelta(f: Float): Float {
    return inner.scrollState.dispatchRawDelta(f)
  }

  override fun isScrollInProgress(): Boolean {
    return inner.scrollState.isScrollInProgress()
  }

  override suspend fun scroll(priority: ScrollPriority, block: suspend (Any?) -> Unit) {
    inner.scroll(priority, block)
  }

  companion object {
    const val DEFAULT_VALUE: Int = 0

    /**
     * Runs once, when the companion is first initialized, building a saver from SaveFunction and
     * RestoreFunction.
     */
    init {
      StateSavers.saverOf(SaveFunction(7, 0.toByte()), RestoreFunction(6))
    }
  }
}
