/*
 * Defines a sealed brush type and companion factories that build linear gradients. Stops come
 * either from explicit position and color pairs, or are left null so the gradient spreads its
 * colors itself. Start and end points default to a top-to-bottom vertical run, with an infinite
 * end unless a radius is given. The vararg factory copies its pairs and passes them to the array
 * factory. That factory splits each pair into parallel color and stop lists.
 */
package a_plugin

/**
 * Base type for brushes that apply themselves to a [PaintHandle].
 */
public sealed class Brush {
    public abstract fun applyTo(
        size: PackedSize, p: PaintHandle, alpha: Float
    )

    public open val intrinsicSize: PackedSize = PackedSize.Unspecified

    public companion object {
        /**
         * Both lists keep the pair order, so index i of colors matches index i of stops; for
         * example [(0f, a), (1f, b)] gives colors [a, b] and stops [0f, 1f], and an empty array
         * gives two empty lists.
         */
        public fun fromStopPairs(
            pairs: Array<out Pair<Float, Event4>>,
            start: Offset2,
            end: Offset2,
            tileMode: Int,
        ): LinearGradientBrush {
            val length = pairs.size
            val colorsList = ArrayList<Event4>(length)
            var i = 0
            while (i < length) {
                colorsList.add(Event4(pairs[i].second.value))
                i++
            }

            val length2 = pairs.size
            val stopsList = ArrayList<Float>(length2)
            var i2 = 0
            while (i2 < length2) {
                stopsList.add(pairs[i2].first)
                i2++
            }

            return LinearGradientBrush(colorsList, stopsList, start, end, tileMode)
        }

        public fun ofColors(
            colors: List<Event4>,
            start: Offset2 = Offset2.Zero,
            end: Offset2 = Offset2.Infinite
        ): LinearGradientBrush {
            // Passing null stops leaves their spacing to the gradient, and tile mode 0 is fixed
            // here.
            return LinearGradientBrush(colors, null, start, end, 0)
        }

        /**
         * Vertical gradient from the top edge down to [radius].
         */
        public fun ofColorsWithRadius(
            colors: List<Event4>,
            radius: Float = Float.POSITIVE_INFINITY
        ): LinearGradientBrush {
            return LinearGradientBrush(colors, null, Offset2(0.0f, 0.0f), Offset2(0.0f, radius), 0)
        }

        /**
         * Vertical gradient with explicit color stops, running from the top edge downwards without limit.
         */
        public fun fromColorStops(vararg pairs: Pair<Float, Event4>): LinearGradientBrush {
            return fromStopPairs(
                pairs = pairs.copyOf(),
                start = Offset2(0.0f, 0.0f),
                end = Offset2(0.0f, Float.POSITIVE_INFINITY),
                tileMode = 0
            )
        }
    }

}
