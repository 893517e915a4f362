package a_plugin

import android.view.View
import androidx.compose.ui.viewinterop.AndroidViewHolder

/**
 * Measures an AndroidViewHolder for layout. With no child, it reports the minimum constraint size
 * and an empty placement block. Otherwise, it copies any nonzero minimum width and height onto the
 * first child, then measures the holder with specs from AndroidViewHolder.m built from each min,
 * max and layoutParams size. It reports the measured size along with a ViewHolderLayoutListener
 * for the holder and node. Each intrinsic method leaves its own dimension unspecified, bounds the
 * other from 0 to the given value, and returns the measured width or height; the min and max
 * variants run identical code. A null layoutParams makes !! throw.
 */
class ViewMeasurePolicy(
    val holder: AndroidViewHolder,
    val node: androidx.compose.ui.node.f
) : IntrinsicMeasurePolicy3 {
    override fun measure_3p2s80s(
        s1: androidx.compose.ui.layout.s,
        measurables: List<Any?>,
        l: Long
    ): MeasuredLayout {
        if (holder.childCount == 0) {
            return androidx.compose.ui.layout.s.Q(
                s1,
                ConstraintValues.minWidth(l),
                ConstraintValues.minHeight(l)
            ) {}
        }
        if (ConstraintValues.minWidth(l) != 0) {
            holder.getChildAt(0).minimumWidth =
                ConstraintValues.minWidth(l)
        }
        if (ConstraintValues.minHeight(l) != 0) {
            holder.getChildAt(0).minimumHeight =
                ConstraintValues.minHeight(l)
        }
        holder.measure(
            AndroidViewHolder.m(
                holder,
                ConstraintValues.minWidth(l),
                ConstraintValues.maxWidth(l),
                holder.layoutParams!!.width
            ),
            AndroidViewHolder.m(
                holder,
                ConstraintValues.minHeight(l),
                ConstraintValues.maxHeight(l),
                holder.layoutParams!!.height
            )
        )
        return androidx.compose.ui.layout.s.Q(
            s1,
            holder.measuredWidth,
            holder.measuredHeight,
            ViewHolderLayoutListener(holder, node)
        )
    }

    override fun minIntrinsicWidth(
        scope: IntrinsicScope,
        measurables: List<Any?>,
        height: Int
    ) = run {
        holder.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            AndroidViewHolder.m(
                holder,
                0,
                height,
                holder.layoutParams!!.height
            )
        )
        holder.measuredWidth
    }

    override fun maxIntrinsicWidth(
        scope: IntrinsicScope,
        measurables: List<Any?>,
        height: Int
    ) = run {
        holder.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ),
            AndroidViewHolder.m(holder, 0, height, holder.layoutParams!!.height)
        )
        holder.measuredWidth
    }

    override fun minIntrinsicHeight(
        scope: IntrinsicScope,
        measurables: List<Any?>,
        width: Int
    ) = run {
        holder.measure(
            AndroidViewHolder.m(
                holder,
                0,
                width,
                holder.layoutParams!!.width
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        holder.measuredHeight
    }

    override fun maxIntrinsicHeight(
        scope: IntrinsicScope,
        measurables: List<Any?>,
        width: Int
    ) = run {
        holder.measure(
            AndroidViewHolder.m(
                holder,
                0,
                width,
                holder.layoutParams!!.width
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        holder.measuredHeight
    }
}
