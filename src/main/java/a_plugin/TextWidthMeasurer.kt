/*
 * Measures one text and keeps every result for the life of the instance. Boring metrics are
 * computed lazily behind a flag, and the span-stripped text and the width are cached on first use.
 * desiredWidthI first tries the single-line boring width from computeMetrics and falls back to
 * Layout.getDesiredWidth on the stripped text. It then adds half a pixel when letter spacing comes
 * from spans or from the paint. Nothing clears the caches, so later changes to the paint's
 * settings are not picked up.
 */
package a_plugin

import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

/**
 * Computes and caches measurement data for a text: its boring-layout metrics, the text
 * without non-metric spans, and its desired unwrapped width.
 */
internal class TextWidthMeasurer(val text: CharSequence, val paint: TextPaint, val textDir: Int) {
    private var boringMetrics: BoringLayout.Metrics? = null
    /**
     * This flag is separate from boringMetrics because null is a valid result meaning not boring,
     * so null alone cannot show whether the work was done.
     */
    private var metricsComputed = false
    private var ellipsizedText: CharSequence? = null

    /**
     * NaN marks not computed yet, since any real width, including 0, is a valid cached result.
     */
    private var desiredWidth = Float.NaN
    private var cachedWidth = Float.NaN

    fun computeMetrics(): BoringLayout.Metrics? {
        if (!metricsComputed) {
            val textDirHeuristic = TextDirections.heuristicFor(textDir)
            // Only the SDK 33 path passes the direction heuristic; the older isBoring call is
            // given no direction.
            if (Build.VERSION.SDK_INT >= 33) {
                boringMetrics = BoringLayoutCompat.isBoring(text,
                    paint,
                    textDirHeuristic)
            } else if (!textDirHeuristic.isRtl(text, 0, text.length)) {
                boringMetrics = BoringLayout.isBoring(text, paint, null)
            } // else: right-to-left text is not treated as boring below SDK 33

            metricsComputed = true
        }
        return boringMetrics
    }

    fun getTextWithoutSpans(): CharSequence {
        var tws = ellipsizedText
        if (tws == null) {
            tws = text
            // Only spanned text with character styles needs a copy; plain text is cached as it is.
            if (tws is Spanned && tws.hasSpan(CharacterStyle::class.java)) {
                val spanned = tws

                val spans = spanned.getSpans(0, tws.length, CharacterStyle::class.java)
                var ss: SpannableString? = null
                if (spans != null && spans.isNotEmpty()) {
                    for (span in spans) {
                        // Preserve MetricAffectingSpans, as they may affect measurements of the text
                        if (span !is MetricAffectingSpan) {
                            if (ss == null) {
                                // The copy is made only when the first span to drop is found, so
                                // text whose spans all affect metrics is kept without allocating.
                                ss = SpannableString(tws)
                            }
                            ss.removeSpan(span)
                        }
                    }
                }
                if (ss != null) {
                    tws = ss
                }
            }
            // Cached even when unchanged, so later calls skip the span scan.
            ellipsizedText = tws
        }
        return tws
    }

    val desiredWidthI: Float
        /**
         * Returns the char sequence's width as float
         *
         * @return the desired, unwrapped text width
         */
        get() {
            if (!desiredWidth.isNaN()) {
                return desiredWidth
            }

            val metrics = computeMetrics()
            // Null metrics, meaning not boring or right-to-left text below SDK 33, become -1 and
            // trigger the full measurement below.
            var width = metrics?.width?.toFloat() ?: -1f

            if (width < 0) {
                // The fractional width is rounded up, for example 42.3 becomes 43.0.
                width = ceil(Layout.getDesiredWidth(getTextWithoutSpans(),
                    0,
                    getTextWithoutSpans().length,
                    paint).toDouble()).toFloat()
            }
            // A zero width is never padded. Fixed or relative letter-spacing spans add 0.5, so for
            // example 43 becomes 43.5.
            if (0f != width && text is Spanned && ((text as Spanned).hasSpan(FixedLetterSpacingSpan::class.java) || (text as Spanned).hasSpan(
                    RelativeLetterSpacingSpan::class.java))) {
                desiredWidth = width + 0.5f
                return desiredWidth
            }
            // Pad the width slightly when the paint has letter spacing.
            if (0f != width && paint.letterSpacing != 0f) {
                desiredWidth = width + 0.5f
                return desiredWidth
            }
            // With no letter spacing in spans or paint, the measured width is cached unchanged.
            desiredWidth = width
            return desiredWidth
        }
}
