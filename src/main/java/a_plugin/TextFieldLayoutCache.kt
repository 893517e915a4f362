/*
 * Caches a text field's TextLayoutResult as snapshot state. Reading value takes the two input
 * states and, once both are set, calls computeLayout. computeLayout either returns the cached
 * result, rewraps it with a new style, or measures the text again; a new result is written,
 * together with the inputs it was measured from, into a writable CacheRecord. The record chain
 * starts at firstStateRecord, and merge always keeps the applied record. NonMeasureInputs and
 * MeasureInputs carry the two groups of inputs, each paired with its own comparator in its state.
 */
package a_plugin

import android.icu.text.DecimalFormatSymbols

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle

/**
 * Keeps the last text layout of a text field as snapshot state, so that it is only measured again
 * when its inputs change.
 */
public class TextFieldLayoutCache : ObservedState, ReadableState<TextLayoutResult?> {
    /**
     * Both input states start as null, so value returns null until each of them holds inputs.
     */
    private val nonMeasureInputsState: MutableStateParcelable<NonMeasureInputs?> = MutableStateParcelable(
        null,
        NonMeasureInputs.comparator
    )

    private val measureInputsState: MutableStateParcelable<MeasureInputs?> = MutableStateParcelable(
        null,
        MeasureInputs.comparator
    )
    /**
     * Created on the first layout and reused for the following ones.
     */
    private var paragraph: TextMeasurer? = null

    /**
     * Head of this object's record chain: SnapshotKt.currentRecord and writableRecord are called
     * with it, and assign replaces it; the new value must be a CacheRecord or the cast throws.
     */
    override var firstStateRecord: StateRecord = CacheRecord()

    override fun assign(value: StateRecord) {
        firstStateRecord = value as CacheRecord
    }

    /**
     * A conflict between snapshots is settled by taking the applied record whole; fields from the
     * other records are not combined.
     */
    override fun merge(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord = applied

    /**
     * Stores the inputs a layout was measured with together with that layout. A fresh record has a
     * null layoutResult, so it always fails the reuse check in computeLayout.
     */
    class CacheRecord : StateRecord() {
        var visualText: CharSequence? = null

        var annotations: List<AnnotatedString.Range<out AnnotatedString.Annotation>>? = null

        var composition: TextRangeKt? = null

        var textStyle: TextStyle? = null

        var singleLine: Boolean = false

        var softWrap: Boolean = false

        var densityValue: Float = Float.NaN

        var fontScale: Float = Float.NaN

        var layoutDirection: DensityHolder? = null

        var fontFamilyResolver: FontFamilyResolver? = null

        var constraints: Constraints = Constraints()

        var layoutResult: TextLayoutResult? = null

        /**
         * Copies every field from another CacheRecord; a field added to the record must be copied
         * here too, or copies of the record lose it.
         */
        override fun assign(value: StateRecord) {
            with(value as CacheRecord) {
                this@CacheRecord.visualText = visualText
                this@CacheRecord.annotations = annotations
                this@CacheRecord.composition = composition
                this@CacheRecord.textStyle = textStyle
                this@CacheRecord.singleLine = singleLine
                this@CacheRecord.softWrap = softWrap
                this@CacheRecord.densityValue = densityValue
                this@CacheRecord.fontScale = fontScale
                this@CacheRecord.layoutDirection = layoutDirection
                this@CacheRecord.fontFamilyResolver = fontFamilyResolver
                this@CacheRecord.constraints = constraints
                this@CacheRecord.layoutResult = layoutResult
            }
        }

        override fun create(): StateRecord = CacheRecord()

        override fun toString(): String =
            "CacheRecord(" +
                "visualText=$visualText, " +
                "annotations=$annotations, " +
                "composition=$composition, " +
                "textStyle=$textStyle, " +
                "singleLine=$singleLine, " +
                "softWrap=$softWrap, " +
                "densityValue=$densityValue, " +
                "fontScale=$fontScale, " +
                "layoutDirection=$layoutDirection, " +
                "fontFamilyResolver=$fontFamilyResolver, " +
                "constraints=$constraints, " +
                "layoutResult=$layoutResult)"
    }

    override val value: TextLayoutResult?
        get() {
            // Every read of a set pair goes through computeLayout, which may measure, so reads are
            // not free.
            val nonMeasureInputs = nonMeasureInputsState.value ?: return null
            val measureInputs = measureInputsState.value ?: return null

            return computeLayout(nonMeasureInputs, measureInputs)
        }

    public fun computeLayout(nonMeasureInputs: NonMeasureInputs, measureInputs: MeasureInputs): TextLayoutResult {
        with(nonMeasureInputs) {
            with(measureInputs) {
                val visualText = textFieldState.visualText()
                val text = visualText.text
                // Span and paragraph style lists are joined after dropping null or empty ones. For
                // example, spans [s1] and no paragraph styles give [s1], both non-empty give spans
                // then paragraph styles, and both empty give null.
                val annotations: List<AnnotatedString.Range<out AnnotatedString.Annotation>>? = sequenceOf(
                    visualText.spanStyles,
                    visualText.paragraphStyles,
                ).filter { !it.isNullOrEmpty() }.reduceOrNull { first, second -> first.orEmpty() + second.orEmpty() }

                // Reads the record visible to the current snapshot, which may differ from the
                // record written most recently elsewhere.
                val cacheRecord = SnapshotKt.currentRecord(firstStateRecord) as CacheRecord
                val cachedLayoutResult = cacheRecord.layoutResult
                var newLayoutResult: TextLayoutResult? = null

                val currStyle = textStyle
                // Reuse needs an existing result, equal text, annotations, composition, line
                // options, direction, density, font scale, constraints and font resolver, and no
                // stale resolved fonts; the text style is checked separately below.
                val layoutParamReusable =
                    cachedLayoutResult != null &&
                        cacheRecord.visualText?.contentEquals(visualText) == true &&
                        cacheRecord.annotations == annotations &&
                        cacheRecord.composition == visualText.composition &&
                        cacheRecord.singleLine == singleLine &&
                        cacheRecord.softWrap == softWrap &&
                        cacheRecord.layoutDirection == layoutDirection &&
                        cacheRecord.densityValue == density.density &&
                        cacheRecord.fontScale == density.fontScale &&
                        cacheRecord.constraints == constraints &&
                        cacheRecord.fontFamilyResolver == fontFamilyResolver &&
                        !cachedLayoutResult.multiParagraph.intrinsics.hasStaleResolvedFonts()
                if (layoutParamReusable) {
                    val cachedTextStyle = cacheRecord.textStyle
                    // If no text style was recorded, both flags are false and the text is measured
                    // again.
                    val styleChanged = cachedTextStyle?.c(currStyle) ?: false
                    val colorOnly =
                        cachedTextStyle?.run { (this === currStyle || a.c(currStyle.a)) } ?: false

                    // When both flags are true, the cached result is returned as it is; when
                    // neither branch applies, newLayoutResult stays null and the measuring path
                    // below runs.
                    if (styleChanged && colorOnly) {
                        newLayoutResult = cachedLayoutResult
                    } else if (styleChanged) {
                        // The cached layout input is copied with currStyle in place of its style,
                        // while the existing multiParagraph and size are kept, so no measuring
                        // happens.
                        with(cachedLayoutResult!!.layoutInput) {
                            val newInput = TextLayoutInput(a, currStyle, c, d, e, f, g, h, i, j)
                            val layoutResultCopy = cachedLayoutResult.size
                            newLayoutResult =
                                TextLayoutResult(
                                    newInput,
                                    cachedLayoutResult.multiParagraph,
                                    layoutResultCopy,
                                )
                        }
                    }
                }

                if (newLayoutResult == null) {
                    // The TextMeasurer is created on the first measuring call from that call's
                    // inputs and then reused; each measure call still passes its own direction,
                    // density and font resolver.
                    val measurer = paragraph ?: TextMeasurer(fontFamilyResolver, density, layoutDirection, 1).also { paragraph = it }
                    var measureStyle = currStyle
                    if (isKeyboardTypePhone) {
                        // Phone input is laid out in the direction of the locale's digits.
                        val locale = currStyle.a.k?.locales?.get(0)
                            ?: PlatformLocales.delegate.currentLocaleList().locales[0]
                        // The direction follows the first digit string of the locale's decimal
                        // symbols: if its first code point is right-to-left or Arabic
                        // right-to-left, the result is Rtl; any other directionality gives Ltr.
                        val directionality = Character.getDirectionality(
                            Character.codePointAt(DecimalFormatSymbols.getInstance(locale.platformLocale).digitStrings[0], 0)
                        )
                        val textDirection =
                            if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT &&
                                directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                            ) {
                                TextDirection.Ltr
                            } else {
                                TextDirection.Rtl
                            }
                        // Only measureStyle carries the forced direction; the record later stores
                        // textStyle, so later reuse checks compare the style without it.
                        measureStyle = measureStyle.d(TextStyle(textDirection = textDirection))
                    }

                    // maxLines is 1 for single-line fields and Int.MAX_VALUE otherwise; null
                    // annotations become an empty list.
                    val layoutInput =
                        measurer.measure(
                            text = AnnotatedString(text.toString(), annotations.orEmpty()),
                            style = measureStyle,
                            softWrap = softWrap,
                            maxLines = if (singleLine) 1 else Int.MAX_VALUE,
                            constraints = constraints,
                            layoutDirection = layoutDirection,
                            density = density,
                            fontFamilyResolver = fontFamilyResolver,
                        )

                    // The result is cached only when it differs from the cached one and the
                    // current snapshot is writable. In a read-only snapshot the new layout is
                    // returned but not stored, so the next read measures again.
                    if (layoutInput != cachedLayoutResult) {
                        val snapshot = SnapshotKt.currentSnapshot()
                        if (!snapshot.isReadOnly()) {
                            val cache = firstStateRecord
                            synchronized(SnapshotKt.lock) {
                                // The inputs are stored beside the result so the next call
                                // compares against exactly the values this layout was measured
                                // with.
                                val record = SnapshotKt.writableRecord(cache, this@TextFieldLayoutCache, snapshot) as CacheRecord
                                record.visualText = visualText
                                record.annotations = annotations
                                record.composition = visualText.composition
                                record.singleLine = singleLine
                                record.softWrap = softWrap
                                record.textStyle = textStyle
                                record.layoutDirection = layoutDirection
                                // densityValue and fontScale come from MeasureInputs as captured
                                // when it was built, while the reuse check reads density.density
                                // and density.fontScale live.
                                record.densityValue = densityValue
                                record.fontScale = fontScale
                                record.constraints = constraints
                                record.fontFamilyResolver = fontFamilyResolver
                                record.layoutResult = layoutInput
                            }
                            // notifyWrite is called after the lock is released, and only in the
                            // branch where a record was written.
                            SnapshotKt.notifyWrite(snapshot, this@TextFieldLayoutCache)
                            return layoutInput
                        }
                    }
                    return layoutInput
                }
                return newLayoutResult
            }
        }
    }

    /**
     * Holds the text state, style and line options that computeLayout reads; its comparator is the
     * one given to nonMeasureInputsState.
     */
    class NonMeasureInputs(
        val textFieldState: SearchRepository,
        val textStyle: TextStyle,
        val singleLine: Boolean,
        val softWrap: Boolean,
        val isKeyboardTypePhone: Boolean,
    ) {
        companion object {
            val comparator = ContentComparator()
        }

        override fun toString(): String =
            "NonMeasureInputs(" +
                "textFieldState=$textFieldState, " +
                "textStyle=$textStyle, singleLine=$singleLine, softWrap=$softWrap, " +
                "isKeyboardTypePhone=$isKeyboardTypePhone)"
    }

    class MeasureInputs(
        val density: LayoutDirectionHolder,
        val layoutDirection: DensityHolder,
        val fontFamilyResolver: FontFamilyResolver,
        val constraints: Constraints,
    ) {
        /**
         * Copied from density once, when this object is built, so a later change inside density is
         * not reflected in these two values.
         */
        val densityValue: Float = density.density

        val fontScale: Float = density.fontScale

        companion object {
            val comparator = ItemContentComparator()
        }

        override fun toString(): String =
            "MeasureInputs(" +
                "density=$density, densityValue=$densityValue, fontScale=$fontScale, " +
                "layoutDirection=$layoutDirection, " +
                "fontFamilyResolver=$fontFamilyResolver, " +
                "constraints=$constraints)"
    }
}
