/*
 * Chooses the keyline arrangement a carousel uses at each scroll offset. A base CarouselItem is
 * paired with ordered leading and trailing step lists, which are either passed in or derived from
 * the base layout by leadingSteps and trailingSteps. Construction then fixes the start-space
 * distances and the two shift point lists. itemForScrollOffset returns the base layout in the
 * middle of the scroll range and, near either end, snaps to or blends between two adjacent steps.
 */
package a_plugin

import kotlin.math.max
import kotlin.math.roundToInt

public class CarouselLayout public constructor(
  private val layout: CarouselItem,
  public val leadingItems: List<CarouselItem>,
  public val trailingItems: List<CarouselItem>,
  public val leadingSpace: Float,
  public val trailingSpace: Float,
  private val minLeadingSpace: Float,
  private val minTrailingSpace: Float
) {
  /**
   * Filled the first time itemForScrollOffset takes the near-zero end-shift branch, then reused;
   * it holds the last leading step and the last trailing step.
   */
  internal var cachedPair: List<CarouselItem>? = null

  public constructor(
    layout: CarouselItem,
    leadingSpace: Float,
    trailingSpace: Float,
    minLeadingSpace: Float,
    minTrailingSpace: Float,
  ) : this(
    layout,
    leadingSteps(layout, leadingSpace, trailingSpace, minLeadingSpace),
    trailingSteps(layout, leadingSpace, trailingSpace, minTrailingSpace),
    leadingSpace,
    trailingSpace,
    minLeadingSpace,
    minTrailingSpace,
  )

  public val focusSize: Float
        get() = layout.firstFocal.size

  /**
   * Scroll distance covered by the leading steps: the first keyline's unadjustedOffset in the last
   * step minus that in the first step, raised to minLeadingSpace. For example, 40 - 10 with a
   * minimum of 20 gives 30.
   */
  private val leadingStartSpace: Float = if (leadingItems.isEmpty()) {
    0.0f
  } else {
    max(
      leadingItems.last().first().unadjustedOffset - leadingItems.first().first().unadjustedOffset,
      minLeadingSpace,
    )
  }

  /**
   * Mirror of leadingStartSpace using each step's last keyline, taking the first step minus the
   * last step.
   */
  private val trailingStartSpace: Float = if (trailingItems.isEmpty()) {
    0.0f
  } else {
    max(
      trailingItems.first().last().unadjustedOffset - trailingItems.last().last().unadjustedOffset,
      minTrailingSpace,
    )
  }

  private val leadingInterpolator = CarouselUtils.interpolator(
    leadingStartSpace,
    leadingItems,
    true,
  )

  private val trailingInterpolator = CarouselUtils.interpolator(
    trailingStartSpace,
    trailingItems,
    false,
  )

  /**
   * False when there are no keylines or when leadingSpace or focusSize is zero; only equals and
   * hashCode read it.
   */
  private val canScroll: Boolean =
    layout.keylines.isNotEmpty() && leadingSpace != 0.0f && focusSize != 0.0f

  public fun itemForScrollOffset(
    scrollOffset: Float,
    maxScrollOffset: Float,
    roundToNearestStep: Boolean,
  ): CarouselItem {
    // Negative overscroll is treated as offset 0.
    val offset = max(0.0f, scrollOffset)
    // Offset where the trailing steps take over; clamped at 0 when trailingStartSpace exceeds the
    // whole scroll range.
    val endShiftOffset = max(0.0f, maxScrollOffset - trailingStartSpace)
    // Example: with leadingStartSpace 30, trailingStartSpace 40 and maxScrollOffset 500, offsets
    // 30 through 460 return the base layout unchanged.
    if (leadingStartSpace <= offset && offset <= endShiftOffset) {
      return layout
    }
    var fraction = CarouselUtils.mapRange(1.0f, 0.0f, 0.0f, leadingStartSpace, offset)
    var steps = leadingItems
    val shiftPoints: ShiftPointList
    if (offset > endShiftOffset) {
      fraction = CarouselUtils.mapRange(0.0f, 1.0f, endShiftOffset, maxScrollOffset, offset)
      shiftPoints = trailingInterpolator
      // with almost no room to scroll, step straight between the last leading and last trailing layouts
      if (endShiftOffset < 0.01f && leadingItems.size == 2 && trailingItems.size == 2) {
        if (cachedPair == null) {
          cachedPair = listOf(leadingItems.last(), trailingItems.last())
        }
        steps = cachedPair!!
      } else {
        steps = trailingItems
      }
    } else {
      shiftPoints = leadingInterpolator
    }
    val size = steps.size
    var previousPoint = shiftPoints.get(0)
    var range: ShiftRange? = null
    // Finds the first shift point at or above fraction and rescales fraction into the gap between
    // that point and the previous one, giving a range between two adjacent steps. Shift points are
    // read up to steps.size - 1, so the list must have at least that many entries.
    for (index in 1 until size) {
      val point = shiftPoints.get(index)
      if (fraction <= point) {
        range = ShiftRange(index - 1, index, CarouselUtils.mapRange(0.0f, 1.0f, previousPoint, point, fraction))
        break
      }
      previousPoint = point
    }
    // When no point qualifies, including when there are fewer than two steps, step 0 is used with
    // no blending.
    val shiftRange = range ?: ShiftRange(0, 0, 0.0f)
    if (roundToNearestStep) {
      // roundToInt rounds halves up, so a local fraction of 0.5 or more picks the later step.
      return steps[if (shiftRange.fraction.roundToInt() == 0) shiftRange.fromIndex else shiftRange.toIndex]
    }
    val from = steps[shiftRange.fromIndex]
    val to = steps[shiftRange.toIndex]
    // Blends keylines pairwise by index, so the later step needs at least as many keylines as the
    // earlier one.
    val keylines = ArrayList<CarouselKeyline>(from.keylines.size)
    for (i in 0 until from.keylines.size) {
      keylines.add(lerpKeyline(from[i], to[i], shiftRange.fraction))
    }
    return CarouselItem(keylines)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CarouselLayout) {
      return false
    }
    // Any two layouts that cannot scroll are equal, whatever their spaces or keylines. The step
    // lists are compared only through the start spaces and the interpolators.
    if (!canScroll && !other.canScroll) {
      return true
    }
    return canScroll == other.canScroll &&
      leadingSpace == other.leadingSpace &&
      trailingSpace == other.trailingSpace &&
      minLeadingSpace == other.minLeadingSpace &&
      minTrailingSpace == other.minTrailingSpace &&
      focusSize == other.focusSize &&
      leadingStartSpace == other.leadingStartSpace &&
      trailingStartSpace == other.trailingStartSpace &&
      leadingInterpolator == other.leadingInterpolator &&
      trailingInterpolator == other.trailingInterpolator &&
      layout == other.layout
  }

  override fun hashCode(): Int {
    if (!canScroll) {
      return canScroll.hashCode()
    }
    var result = canScroll.hashCode()
    result = 31 * result + leadingSpace.hashCode()
    result = 31 * result + trailingSpace.hashCode()
    result = 31 * result + minLeadingSpace.hashCode()
    result = 31 * result + minTrailingSpace.hashCode()
    result = 31 * result + focusSize.hashCode()
    result = 31 * result + leadingStartSpace.hashCode()
    result = 31 * result + trailingStartSpace.hashCode()
    result = 31 * result + leadingInterpolator.hashCode()
    result = 31 * result + trailingInterpolator.hashCode()
    result = 31 * result + layout.hashCode()
    return result
  }

  public companion object {
    /**
     * Has no keylines, so it equals every other layout that cannot scroll.
     */
    public val EMPTY: CarouselLayout = CarouselLayout(
      layout = CarouselItem.Empty,
      leadingItems = listOf(),
      trailingItems = listOf(),
      leadingSpace = 0.0f,
      trailingSpace = 0.0f,
      minLeadingSpace = 0.0f,
      minTrailingSpace = 0.0f,
    )
  }
}

/**
 * Builds the leading steps, starting with the base layout. When the first focal keyline sits at
 * firstFocalIndex and its start edge is not below 0 (offset 60 with size 100 gives 10), at most
 * one extra step is added, shifted by minLeadingSpace. Otherwise each step moves the keyline at
 * firstFocalIndex within the previous step.
 */
private fun leadingSteps(
  layout: CarouselItem,
  leadingSpace: Float,
  trailingSpace: Float,
  minLeadingSpace: Float,
): List<CarouselItem> {
  val keylines = layout.keylines
  val focalIndex = layout.firstFocalIndex
  if (keylines.isEmpty()) {
    return emptyList()
  }
  val steps = ArrayList<CarouselItem>()
  steps.add(layout)
  if (layout.firstFocal.offset - layout.firstFocal.size / 2 >= 0.0f && layout.firstFocal == layout[focalIndex]) {
    if (minLeadingSpace != 0.0f) {
      steps.add(
        CarouselUtils.shiftKeylinesBy(
          layout, leadingSpace, trailingSpace, minLeadingSpace, layout.firstFocal, layout.firstNonAnchorIndex,
        )
      )
    }
  } else {
    // One step is made for each index from firstFocalIndex up to firstNonAnchorIndex. If there are
    // none and the focal keyline is cut off, a single moveKeylineToIndex(0, 0) step is added
    // instead.
    val numberOfSteps = layout.firstNonAnchorIndex - focalIndex
    if (numberOfSteps <= 0 && layout.firstFocal.cutoff > 0.0f) {
      steps.add(CarouselUtils.moveKeylineToIndex(layout, 0, 0, leadingSpace, trailingSpace))
    } else {
      for (i in 0 until numberOfSteps) {
        val previousStep = steps.last()
        val itemIndex = focalIndex + i
        var targetIndex = layout.lastIndex
        if (itemIndex > 0) {
          // move the focal item next to the item that matches the one before it in the original layout
          val neighborSize = layout[itemIndex - 1].size
          val match = (previousStep.lastNonAnchorIndex..previousStep.lastIndex)
            .firstOrNull { previousStep[it].size == neighborSize }
          // Targets the index just before the first keyline, from lastNonAnchorIndex on, whose
          // size matches the original neighbour. When none matches, it targets the index before
          // the last one; the first keyline targets lastIndex.
          targetIndex = (match ?: previousStep.lastIndex) - 1
        }
        steps.add(CarouselUtils.moveKeylineToIndex(previousStep, focalIndex, targetIndex, leadingSpace, trailingSpace))
      }
      if (minLeadingSpace != 0.0f) {
        steps[steps.lastIndex] = CarouselUtils.shiftKeylinesBy(
          steps.last(), leadingSpace, trailingSpace, minLeadingSpace, steps.last().firstFocal,
          steps.last().firstNonAnchorIndex,
        )
      }
    }
  }
  return steps
}

/**
 * Mirror of leadingSteps at the end of the carousel. It uses the last focal keyline, counts steps
 * from lastNonAnchorIndex up to lastFocalIndex, and shifts by the negated minTrailingSpace.
 */
private fun trailingSteps(
  layout: CarouselItem,
  leadingSpace: Float,
  trailingSpace: Float,
  minTrailingSpace: Float,
): List<CarouselItem> {
  val keylines = layout.keylines
  val focalIndex = layout.lastFocalIndex
  if (keylines.isEmpty()) {
    return emptyList()
  }
  val steps = ArrayList<CarouselItem>()
  steps.add(layout)
  // The no-move case compares the last focal keyline's end edge, offset plus half its size,
  // against leadingSpace.
  if (layout.lastFocal.size / 2 + layout.lastFocal.offset <= leadingSpace && layout.lastFocal == layout[focalIndex]) {
    if (minTrailingSpace != 0.0f) {
      steps.add(
        CarouselUtils.shiftKeylinesBy(
          layout, leadingSpace, trailingSpace, -minTrailingSpace, layout.lastFocal, layout.lastNonAnchorIndex,
        )
      )
    }
  } else {
    val numberOfSteps = focalIndex - layout.lastNonAnchorIndex
    if (numberOfSteps <= 0 && layout.lastFocal.cutoff > 0.0f) {
      steps.add(CarouselUtils.moveKeylineToIndex(layout, 0, 0, leadingSpace, trailingSpace))
    } else {
      for (i in 0 until numberOfSteps) {
        val previousStep = steps.last()
        val itemIndex = focalIndex - i
        val targetIndex: Int
        if (itemIndex < layout.lastIndex) {
          // move the focal item next to the item that matches the one after it in the original layout
          val neighborSize = layout[itemIndex + 1].size
          // Searches backward from just before firstNonAnchorIndex for a keyline the size of the
          // original next neighbour and targets the index after it. With no match it targets index
          // 1, and the last keyline targets index 0.
          val match = (previousStep.firstNonAnchorIndex - 1 downTo 0)
            .firstOrNull { previousStep[it].size == neighborSize }
          targetIndex = (match ?: 0) + 1
        } else {
          targetIndex = 0
        }
        steps.add(CarouselUtils.moveKeylineToIndex(previousStep, focalIndex, targetIndex, leadingSpace, trailingSpace))
      }
      if (minTrailingSpace != 0.0f) {
        steps[steps.lastIndex] = CarouselUtils.shiftKeylinesBy(
          steps.last(), leadingSpace, trailingSpace, -minTrailingSpace, steps.last().lastFocal,
          steps.last().lastNonAnchorIndex,
        )
      }
    }
  }
  return steps
}
