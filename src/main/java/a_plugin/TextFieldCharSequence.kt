/*
 * Character sequence for a text field that pairs the text with a selection, an optional
 * composition, an optional annotated range, and optional span and paragraph styles. Character
 * access and subsequences go straight to the stored text. Equality and hashing cover the text
 * content, the ranges and the span styles, while toString returns only the text.
 */
package a_plugin

internal class TextFieldCharSequence : CharSequence {

    private val text: CharSequence
    val spanStyles: List<*>?
    val paragraphStyles: List<*>?
    override val length get() = text.length

    constructor(
        value: CharSequence = "",
        selection: TextRangeKt = TextRangeKt.Default,
        composition: TextRangeKt? = null,
        textAnnotation: Pair<Any, TextRangeKt>? = null,
        spanStyles: List<*>? = null,
        paragraphStyles: List<*>? = null,
    ) {
        // Unwraps a TextFieldCharSequence argument so only its plain text is stored; the ranges
        // still come from this constructor's arguments.
        this.text = if (value is TextFieldCharSequence) value.text else value
        // The text must be assigned first, because every range here goes through coerceIn with the
        // unwrapped text's length.
        this.selection = coerceIn(text.length, selection)
        this.composition = composition?.let { coerceIn(text.length, it) }
        this.textAnnotation = textAnnotation?.let { (annotatable, range) ->
            annotatable to
                coerceIn(text.length, range)
        }
        this.spanStyles = spanStyles
        this.paragraphStyles = paragraphStyles
    }

    val selection: TextRangeKt
    val composition: TextRangeKt?

    val textAnnotation: Pair<Any, TextRangeKt>?

    override fun get(index: Int): Char {
        return text[index]
    }

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return text.subSequence(startIndex, endIndex)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, not just any CharSequence with equal characters.
        if (other == null || this::class != other::class) return false

        other as TextFieldCharSequence

        if (selection != other.selection) return false
        if (composition != other.composition) return false
        if (textAnnotation != other.textAnnotation) return false
        if (spanStyles != other.spanStyles) return false
        // Text is compared by content, and paragraphStyles takes no part in equality.
        return text.contentEquals(other.text)
    }

    override fun hashCode(): Int {
        // Hashes the text's string form so that sequences equal by contentEquals hash alike.
        var result = text.toString().hashCode()
        result = 31 * result + selection.hashCode()
        // Composition contributes through its packedValue, and a null composition contributes 0.
        result = 31 * result + (composition?.packedValue?.hashCode() ?: 0)
        result = 31 * result + (textAnnotation?.hashCode() ?: 0)
        result = 31 * result + (spanStyles?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return text.toString(
        )
    }
}
