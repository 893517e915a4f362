/*
 * Holds slot lambdas, colors, flags, padding and a state holder set at construction. Decoration
 * passes all of them to m.a in one positional call, along with the state's current text and the
 * given contentText.
 */
package a_plugin

import androidx.compose.material3.internal.m
import androidx.compose.runtime.Composable

internal class TextFieldDecoration(
    private val state: TextFieldStateHolder,
    private val type: TextFieldType,
    private val colors: androidx.compose.material3.m2,
    private val leadingContent: Function3<*, *, *, *>?,
    private val trailingContent: Function2<*, *, *>?,
    private val supportingContent: Function2<*, *, *>?,
    private val label: Function2<*, *, *>?,
    private val prefix: Function2<*, *, *>?,
    private val suffix: Function2<*, *, *>?,
    private val placeholderContent: Function2<*, *, *>?,
    private val singleLine: Boolean,
    private val readOnly: Boolean,
    private val interactionSource: ValueProvider,
    private val contentPadding: OverscrollShape,
    private val visualTransformation: TextFieldInteractionHolder,
    private val content: ComposableLambda2,
) : DecorationBox {

    @Composable
    override fun Decoration(contentText: Function2<*, *, *>?) {
        // Read at composition time from the state holder's current value.
        val labelProgress = state.currentValue().text
        val outlined = TextFieldVariant.Outlined
        // True only when type equals SwitchFunction3.readOnlyType, and separate from the
        // constructor's readOnly field.
        val readOnly = type == SwitchFunction3.readOnlyType

        // The arguments are positional, so their order must match the callee's parameters. The
        // derived readOnly comes before singleLine, and the constructor's readOnly comes after it.
        m.a(
            outlined,
            labelProgress,
            contentText,
            colors,
            leadingContent,
            trailingContent,
            supportingContent,
            label,
            prefix,
            suffix,
            placeholderContent,
            readOnly,
            singleLine,
            this.readOnly,
            interactionSource,
            contentPadding,
            visualTransformation,
            content,
        )
    }
}
