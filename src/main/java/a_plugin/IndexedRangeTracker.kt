/*
 * Stores two index values; each update sets the first in both firstCounter and throttle, the
 * second in secondCounter.
 */
package a_plugin

class IndexedRangeTracker(firstCounter0: Int = 0, secondCounter0: Int = 0) {
  val firstCounter = ParcelableValue(firstCounter0)
  val throttle = PagedRangeState(firstCounter0, 30, 100)
  val secondCounter = ParcelableValue(secondCounter0)
  var pending: Any? = null
  var dirty: Boolean = false

  fun update(i: Int, i2: Int) {
    // A negative first index, e.g. -1, is reported; the second index is not checked.
    if (!(i >= 0.0f)) {
      PreconditionErrors.report("Index should be non-negative ("+i+")")
    }
    firstCounter.setIntValue(i)
    throttle.updateIndex(i)
    secondCounter.setIntValue(i2)
  }
}
