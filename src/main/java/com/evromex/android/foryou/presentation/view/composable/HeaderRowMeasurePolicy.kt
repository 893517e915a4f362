/*
 * Lays out a header row from three children, taken in measurables order as start, center and end.
 * The start child is measured first, and the end child gets the width left over. The center gets
 * what remains after both sides and a reserved end width. The center sits at the row's middle,
 * clamped clear of both sides.
 */
package com.evromex.android.foryou.presentation.view.composable

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

internal class HeaderRowMeasurePolicy(
  private val horizontalGap: Float,
  private val endElementSizeForCenterPosition: DpSize,
) : MeasurePolicy {
  @Suppress("LongMethod")
  override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
    with(this) {
      val fullW = constraints.maxWidth
      val hgap = horizontalGap.dp.roundToPx()
      val endElPx = endElementSizeForCenterPosition.width.roundToPx()

      val pAvatar =
        measurables[0].measure(
          Constraints(maxWidth = fullW, maxHeight = constraints.maxHeight)
        )
      val centerGap = if (pAvatar.width > 0) hgap else 0

      // The end element is measured before the center one so the center can leave room for it.
      val pNotif =
        measurables[2].measure(
          Constraints(
            maxWidth = (fullW - pAvatar.width - centerGap).coerceAtLeast(0),
            maxHeight = constraints.maxHeight,
          )
        )
      val centerXGap = if (pNotif.width > 0) hgap else 0

      val pCenter =
        measurables[1].measure(
          Constraints(
            maxWidth = (fullW - pAvatar.width - endElPx - centerGap - centerXGap).coerceAtLeast(0),
            maxHeight = constraints.maxHeight,
          )
        )

      val totalH = maxOf(pAvatar.height, pNotif.height, pCenter.height)

      layout(fullW, totalH) {
        // ── left ─────────────────────────────────────────────────────────────────
        pAvatar.placeRelative(0, 0)

        // ── center: centered on full screen, clamped not to collide with sides ───
        val leftGap = pAvatar.width + centerGap
        // coerceAtLeast(leftGap) keeps the range non-empty, because coerceIn throws when its
        // maximum is below its minimum.
        val rightLimit = (fullW - endElPx - centerXGap - pCenter.width).coerceAtLeast(leftGap)
        // Example: fullW 400, start 120, gap 8, endElPx 48, center 200, non-empty end child. Then
        // leftGap is 128 and rightLimit is 144, so the ideal (400-200)/2 = 100 clamps up to 128.
        val centerX = ((fullW - pCenter.width) / 2).coerceIn(leftGap, rightLimit)
        pCenter.placeRelative(centerX, 0)

        // ── right: pinned to end ─────────────────────────────────────────────────
        pNotif.placeRelative(fullW - pNotif.width, 0)
      }
    }
}
