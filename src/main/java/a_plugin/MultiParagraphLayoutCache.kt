/*
 * Caches text layout for one piece of styled text and rebuilds only what a change requires.
 * setDensity and update clear the paragraph, layout and line-count caches and push an event into
 * history. resolveParagraph builds the paragraph on demand, and layoutText turns it into a layout
 * result under adjusted constraints. updateLayout and computeLineCount decide when a cached result
 * can be reused. A non-null density must be set before any layout call, because those calls read
 * it with !!.
 */
package a_plugin

import kotlin.math.min

class MultiParagraphLayoutCache(
    var text: androidx.compose.ui.text.b,
    var textStyle: androidx.compose.ui.text.q,
    var fontFamilyResolver: FontFamilyResolver,
    var overflow: Int = TextOverflowModes.clip,
    var softWrap: Boolean = true,
    var maxLines: Int = Int.MAX_VALUE,
    var lineLimit: Int = 1,
    var placeholders: List<*>? = null,
    extraConfig: ExtraConfig? = null,
) {

    /**
     * Read with !! by resolveParagraph, createTextLayoutResult and every path where lineLimit is
     * above 1, so it must be non-null before those run.
     */
    @JvmField
    var density: LayoutDirectionHolder? = null
    var layoutDensity: DensityHolder? = null
    var fontFamilyResolverState: FontFamilyResolverCache? = null
    var paragraph: androidx.compose.ui.text.i? = null
    var cachedLayout: State? = null
    /**
     * Packed form of density and fontScale from the last setDensity call, used to tell a real
     * change from a new but equal object.
     */
    var lastDensity: Long = PackedDensity.UNSPECIFIED
    /**
     * -1 marks an empty entry; computeLineCount fills cachedWidth and cachedLineCount together,
     * and every reset clears both.
     */
    var cachedWidth: Int = -1
    var cachedLineCount: Int = -1

    // Each recorded cache event shifts the history left by two bits
    var history: Long = 0L

    /**
     * The first call, while density is still null, only stores the value and its packed form and
     * leaves caches and history alone. A later non-null density with the same packed value is
     * ignored even if it is a different object; any other value, null included, clears all caches.
     */
    fun setDensity(density: LayoutDirectionHolder?) {
        val oldDensity = this.density
        val currentDensity = if (density != null) {
            PackedDensity.pack(density.density, density.fontScale)
        } else {
            PackedDensity.UNSPECIFIED
        }

        if (oldDensity == null) {
            this.density = density
            lastDensity = currentDensity
            return
        }

        if (density != null && lastDensity == currentDensity) {
            return
        }

        this.density = density
        this.lastDensity = currentDensity
        history = GracePeriod.DENSITY_CHANGED or (history shl 2)
        paragraph = null
        cachedLayout = null
        cachedLineCount = -1
        cachedWidth = -1
    }

    fun resolveParagraph(density: DensityHolder): androidx.compose.ui.text.i {
        var current = paragraph

        // Density is compared by reference, so an equal but distinct DensityHolder still forces a
        // rebuild; a rebuild also happens when the cached paragraph's a() returns true.
        if (current == null || density !== layoutDensity || current.a()) {
            layoutDensity = density

            val q = ChangedBits.resolveDefaults(textStyle, density)
            val j = this.density!!

            val b = this.fontFamilyResolver
            val g = placeholders ?: emptyList<Any?>()

            current = androidx.compose.ui.text.i(this.text, q, g, j, b)
        }
        this.paragraph = current
        return current
    }

    fun layoutText(
        constraints: Long,
        density: DensityHolder,
    ): androidx.compose.ui.text.h {
        val paragraph = resolveParagraph(density)
        val finalConstraints = BackgroundModifiers.finalConstraints(
            paragraph.c(),
            this.overflow,
            constraints,
            this.softWrap
        )
        // Text that does not wrap and uses ellipsis overflow is held to one line; otherwise
        // maxLines is raised to at least 1, so maxLines 0 with softWrap true gives 1.
        val effectiveMaxLines = if (this.softWrap || !BackgroundModifiers.isEllipsis(this.overflow)) {
            this.maxLines.coerceAtLeast(1)
        } else {
            1
        }
        return androidx.compose.ui.text.h(paragraph, finalConstraints, effectiveMaxLines, this.overflow)
    }

    fun createTextLayoutResult(
        density: DensityHolder,
        finalConstraints: Long,
        layoutResult: androidx.compose.ui.text.h,
    ): State {
        // Width is the smaller of the layout result's a.c() and d.
        val width = min(layoutResult.a.c(), layoutResult.d)

        val layoutInput = androidx.compose.ui.text.o(
            this.text,
            this.textStyle,
            this.placeholders ?: emptyList<Any?>(),
            this.maxLines,
            this.softWrap,
            this.overflow,
            this.density!!,
            density,
            this.fontFamilyResolver,
            finalConstraints,
        )

        // Width in the high 32 bits, height in the low 32 bits
        val intWidth = TextPixels.ceilToIntPx(width)
        // For intWidth 101 and a rounded height of 40, layoutSize is 101 × 2^32 + 40; the mask
        // keeps a negative height from overwriting the width bits.
        val layoutSize = (TextPixels.ceilToIntPx(layoutResult.e).toLong() and 0xffffffffL) or (intWidth.toLong() shl 32)
        val constraints = ConstraintsFactory.constrain(finalConstraints, layoutSize)

        return State(layoutInput, layoutResult, constraints)
    }

    /**
     * Returns true when cachedLayout was replaced and false when the existing one already fits.
     * When lineLimit exceeds 1, the FontFamilyResolverCache is rebuilt or reused and stored, and
     * its coerceMinLines result replaces the incoming constraints.
     */
    fun updateLayout(constraints: Long, density: DensityHolder): Boolean {
        history = GracePeriod.LAYOUT_REQUESTED or (history shl 2)
        val multiConstraints = if (this.lineLimit > 1) {
            // Apply the minimum line count to the constraints
            val newResolverOrCache = FontFamilyResolverCache.from(
                fontFamilyResolverState,
                density,
                this.textStyle,
                this.density!!,
                this.fontFamilyResolver
            )
            fontFamilyResolverState = newResolverOrCache
            newResolverOrCache.coerceMinLines(this.lineLimit, constraints)
        } else {
            constraints
        }

        val cachedLayout = this.cachedLayout
        if (cachedLayout != null) {
            val layoutFromCache = cachedLayout.b
            val prevLayoutInput = cachedLayout.a

            // A cached result is reused only when its a.a() is false, the same density object
            // produced it, and either Constraints.c accepts the stored constraints or i and k
            // match, h is not below the result's e and the result's c is false.
            if (!layoutFromCache.a.a()) {
                val possiblyDifferentInput = prevLayoutInput.j
                if (density === prevLayoutInput.h &&
                    (Constraints.c(multiConstraints, possiblyDifferentInput) ||
                            Constraints.i(multiConstraints) == Constraints.i(possiblyDifferentInput) &&
                            Constraints.k(multiConstraints) == Constraints.k(possiblyDifferentInput) &&
                            !(Constraints.h(multiConstraints) < layoutFromCache.e) &&
                            !layoutFromCache.c)
                ) {
                    // When the stored constraints already pass Constraints.c, the State is kept as
                    // is; otherwise the cached layout result is wrapped in a new State for the new
                    // constraints.
                    if (Constraints.c(multiConstraints, this.cachedLayout!!.a.j)) {
                        return false
                    }
                    this.cachedLayout = createTextLayoutResult(density, multiConstraints, this.cachedLayout!!.b)
                    return true
                }
            }
        }

        // Full relayout through layoutText, which also rebuilds the paragraph if needed.
        this.cachedLayout = createTextLayoutResult(density, multiConstraints, layoutText(multiConstraints, density))
        return true
    }

    fun update(
        text: androidx.compose.ui.text.b,
        textStyle: androidx.compose.ui.text.q,
        fontFamilyResolver: FontFamilyResolver,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        lineLimit: Int,
        placeholders: List<*>?,
    ) {
        this.text = text
        // text is replaced without any comparison. When textStyle.c rejects the old style, an
        // empty two-bit slot is pushed into history first; every call then records PARAMS_UPDATED
        // and clears all caches, whatever changed.
        val sameLayout = textStyle.c(this.textStyle)
        this.textStyle = textStyle
        if (!sameLayout) {
            this.history = history shl 2
            this.paragraph = null
            this.cachedLayout = null
            this.cachedLineCount = -1
            this.cachedWidth = -1
        }
        this.fontFamilyResolver = fontFamilyResolver
        this.overflow = overflow
        this.softWrap = softWrap
        this.maxLines = maxLines
        this.lineLimit = lineLimit
        this.placeholders = placeholders
        this.history = GracePeriod.PARAMS_UPDATED or (history shl 2)
        this.paragraph = null
        this.cachedLayout = null
        this.cachedLineCount = -1
        this.cachedWidth = -1
    }

    fun computeLineCount(
        width: Int,
        density: DensityHolder,
    ): Int {
        val cachedWidth = this.cachedWidth
        val cachedLineCount = this.cachedLineCount
        // Results are cached per width; a requested width of -1 never hits the cache, because -1
        // is the empty marker.
        if (width == cachedWidth && cachedWidth != -1) {
            return cachedLineCount
        }

        var constraints = ConstraintsFactory.create(0, width, 0, Int.MAX_VALUE)
        if (this.lineLimit > 1) {
            val newResolverOrCache = FontFamilyResolverCache.from(
                fontFamilyResolverState,
                density,
                this.textStyle,
                this.density!!,
                this.fontFamilyResolver
            )
            fontFamilyResolverState = newResolverOrCache
            constraints = newResolverOrCache.coerceMinLines(this.lineLimit, constraints)
        }

        // The result is the ceiling of the layout's e value, raised to at least Constraints.j of
        // the constraints actually used, and it is stored with width.
        val lineCount = TextPixels.ceilToIntPx(layoutText(constraints, density).e)
        val minConstraint = lineCount.coerceAtLeast(Constraints.j(constraints))

        this.cachedWidth = width
        this.cachedLineCount = minConstraint

        return minConstraint
    }

    override fun toString(): String {
        return "MultiParagraphLayoutCache(" +
                "textLayoutResult=" +
                (if (cachedLayout != null) "<TextLayoutResult>" else "null") +
                ", lastDensity=" +
                PackedDensity.describe(lastDensity) +
                ", history=" +
                history +
                ", constraints=" +
                cachedLayout?.a?.j?.let { Constraints(it) } +
                ')'
    }
}
