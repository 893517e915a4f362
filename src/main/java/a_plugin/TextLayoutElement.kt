/*
 * Describes a text layout node entirely by its constructor inputs. a() builds a fresh zcb from
 * them, and b() updates an existing node in place. b() collects four change flags from node.w
 * (color or style, text, layout settings, callbacks) and passes them together to m0. It then
 * stores the selection controller on the node and finally calls G on rf3.g(node). equals and
 * hashCode cover the same twelve stored inputs.
 */
package a_plugin

import androidx.compose.foundation.text.modifiers.a
import androidx.compose.ui.text.b
import androidx.compose.ui.text.q

internal class TextLayoutElement(
    private val text: b,
    private val style: q,
    private val fontFamilyResolver: xy4,
    private val onTextLayout: Function1<*, *>? = null,
    private val overflow: Int = ruc.b,
    private val softWrap: Boolean = true,
    private val maxLines: Int = Int.MAX_VALUE,
    private val minLines: Int = 1,
    private val placeholders: List<*>? = null,
    private val onPlaceholderLayout: Function1<*, *>? = null,
    private val selectionController: a? = null,
    private val color: zj1? = null,
    @Suppress("UNUSED_PARAMETER")
    autoSize: coc? = null
) : hr7<zcb>() {
    /**
     * Each call builds a new node from the current inputs, and the last constructor argument is
     * always null.
     */
    override fun a(): zcb =
        zcb(
            text,
            style,
            fontFamilyResolver,
            onTextLayout,
            overflow,
            softWrap,
            maxLines,
            minLines,
            placeholders,
            onPlaceholderLayout,
            selectionController,
            color,
            null
        )

    override fun b(node: zcb) {
        // The old color is read before it is overwritten, so the comparison sees the previous
        // value.
        val previousColor = node.w.P
        val sameColor = color == previousColor
        node.w.P = color
        // Because && binds tighter than ||, this means the color changed, or the style is a
        // different instance and style.a.c(old style's a) returns false. The same style instance
        // never counts as changed unless the color changed.
        val styleChanged =
            !sameColor ||
                style !== node.w.v &&
                !style.a.c(node.w.v.a)
        // r0, q0 and p0 are each called unconditionally and in this order, so all four flags exist
        // before m0 receives them.
        val textChanged = node.w.r0(text)
        val layoutChanged =
            node.w.q0(style, placeholders, minLines, maxLines, softWrap, fontFamilyResolver, overflow)
        val callbacksChanged =
            node.w.p0(
                onTextLayout,
                onPlaceholderLayout,
                selectionController,
                node.v
            )

        node.w.m0(
            styleChanged,
            textChanged,
            layoutChanged,
            callbacksChanged
        )
        node.c = selectionController
        rf3.g(node).G()
    }

    /**
     * Compares all twelve stored inputs, with the cheap color check first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLayoutElement) return false

        if (color != other.color) return false
        if (text != other.text) return false
        if (style != other.style) return false
        if (placeholders != other.placeholders) return false
        if (fontFamilyResolver != other.fontFamilyResolver) return false
        if (null != null) return false

        // Both callbacks are compared by reference, so two elements built with separately created
        // lambdas are unequal even if the lambdas behave alike.
        if (onTextLayout !== other.onTextLayout) return false
        if (overflow != other.overflow) return false
        if (softWrap != other.softWrap) return false
        if (maxLines != other.maxLines) return false
        if (minLines != other.minLines) return false
        if (onPlaceholderLayout !== other.onPlaceholderLayout) return false
        if (selectionController != other.selectionController) return false

        return true
    }

    /**
     * Mixes the same twelve inputs as equals with the usual multiplier of 31, so equal elements
     * hash alike. Null optionals contribute 0.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + fontFamilyResolver.hashCode()
        result = 31 * result + (onTextLayout?.hashCode() ?: 0)
        result = 31 * result + overflow.hashCode()
        result = 31 * result + softWrap.hashCode()
        result = (31 * result + maxLines)
        result = (31 * result + minLines)
        result = 31 * result + (placeholders?.hashCode() ?: 0)
        result = 31 * result + (onPlaceholderLayout?.hashCode() ?: 0)
        result = 31 * result + (selectionController?.hashCode() ?: 0)
        // slot of a value that is always null
        result = 31 * result
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }
}
