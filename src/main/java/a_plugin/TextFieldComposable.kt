/*
 * Packs the arguments of one of two composable calls into a single (Composer, Int) -> Unit object,
 * keeping them in untyped slots and casting them back when invoked. Each secondary constructor
 * fixes kind and decides which argument lands in which slot, and the casts in invoke and
 * BasicTextFieldComposable rely on that mapping. Kind 0 emits a layout node driven by a measure
 * policy built from its values, then adds selection handle content chosen by handle state, enabled
 * and read-only. Kind 1 forwards its values to the activity's SettingTextField.
 */
package a_plugin

import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$8$1$1$2`
import androidx.compose.runtime.Composer
import com.evromex.android.presentation.debug.DebugMenuActivity

// kind 0 lays out the core text field with its selection handles, kind 1 renders a debug menu text field row.
class TextFieldComposable
    /**
     * Private, so kind and slot contents only ever come from the two constructors below; changed
     * holds the change bits handed on to the wrapped call.
     */
    private constructor(
        val kind: Int,
        val target: Any?,
        val first: Any?,
        val second: Any?,
        val third: Any?,
        val fourth: Any?,
        val onValueChange: Function1<*, *>,
        val enabled: Boolean,
        val readOnly: Boolean,
        val changed: Int,
    ) : (Composer, Int) -> Unit {
        // Slots for kind 0: value goes to first, interactionSource to second, textStyle to third
        // and cursorBrush to fourth, with the selection controller as target.
        constructor(
            target: SelectionController,
            value: TextInputState,
            enabled: Boolean,
            readOnly: Boolean,
            onValueChange: Function1<*, *>,
            interactionSource: TextValue,
            textStyle: OffsetMap,
            cursorBrush: LayoutDensity,
            changed: Int,
        ) : this(
            kind = 0,
            target = target,
            first = value,
            second = interactionSource,
            third = textStyle,
            fourth = cursorBrush,
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = readOnly,
            changed = changed,
        )

        // Slots for kind 1: path, label, onClick and validate fill first through fourth, with the
        // activity as target.
        constructor(
            activity: DebugMenuActivity,
            path: String,
            label: String,
            onValueChange: Function1<*, *>,
            onClick: () -> Unit,
            enabled: Boolean,
            readOnly: Boolean,
            validate: () -> Unit,
            changed: Int,
        ) : this(
            kind = 1,
            target = activity,
            first = path,
            second = label,
            third = onClick,
            fourth = validate,
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = readOnly,
            changed = changed,
        )

        override fun invoke(
            composer: Composer,
            flags: Int,
        ) {
            // Because construction is private, kind is only 0 or 1, so the else branch covers
            // exactly the debug row.
            when (kind) {
                0 -> BasicTextFieldComposable(composer, flags)
                else -> {
                    val activity = target as DebugMenuActivity
                    val path = first as String
                    val label = second as String
                    val onClick = third as Function0<*>
                    val validate = fourth as Function0<*>
                    // The stored change bits with their lowest bit set, passed through
                    // updateChangedFlags, are what this call receives as its flags.
                    activity.SettingTextField(
                        path,
                        label,
                        onValueChange,
                        onClick,
                        enabled,
                        readOnly,
                        validate,
                        composer,
                        RecomposeFlags.updateChangedFlags(changed or 1),
                    )
                }
            }
        }

        private fun BasicTextFieldComposable(
            composer: Composer,
            flags: Int,
        ) {
            val targetCopy = target as SelectionController
            val value = first as TextInputState
            val interactionSource = second as TextValue
            val textStyle = third as OffsetMap
            val cursorBrush = fourth as LayoutDensity
            val composerImpl = composer as RuntimeComposer
            // The second argument is true unless the two low bits of flags equal exactly 2, e.g.
            // flags 3 gives true and flags 2 gives false; the low bit is the first argument. When
            // this returns false the whole group is skipped.
            if (composerImpl.shouldExecute(flags and 1, (flags and 3) != 2)) {
                // The measure policy captures the value, callback, interactionSource, textStyle,
                // cursorBrush and change bits, so the node's layout follows them.
                val measurePolicy =
                    `CoreTextFieldKt$CoreTextField$8$1$1$2`(
                        value,
                        onValueChange,
                        interactionSource,
                        textStyle,
                        cursorBrush,
                        changed,
                    )
                // These three values are gathered before the node opens and written into it by the
                // updater calls below.
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localValues = composerImpl.currentLocalValues()
                val modifier = androidx.compose.ui.a.c(composerImpl, LayoutModifiers.base)
                val nodeFactory = androidx.compose.ui.node.b.b
                // A missing applier is reported through ComposeErrors before any node is emitted.
                if (composerImpl.applier == null) {
                    ComposeErrors.invalidApplier()
                }
                // Emit the layout node and apply its policy, locals, key hash and modifier.
                composerImpl.startReusableNode()
                // A new node is built only while inserting; on recomposition the existing one is
                // reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                // The updater calls must run in the same order on every pass, since each compares
                // against what the previous pass stored.
                NodeUpdater.set(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
                NodeUpdater.set(composerImpl, localValues, androidx.compose.ui.node.b.e)
                NodeUpdater.setInt(composerImpl, keyHash, androidx.compose.ui.node.b.g)
                NodeUpdater.runUpdate(composerImpl, androidx.compose.ui.node.b.h)
                NodeUpdater.set(composerImpl, modifier, androidx.compose.ui.node.b.d)
                composerImpl.end(true)
                // Handles need a handle state other than None, attached coordinates and an enabled
                // field; readOnly does not hide them. The null check guards the !! that follows.
                val showHandles =
                    value.handleState() != SelectionHandleState.None &&
                        value.coordinates() != null &&
                        value.coordinates()!!.isAttached() &&
                        enabled
                androidx.compose.foundation.text.k.c(targetCopy, showHandles, composerImpl, 0)
                // Each branch opens a replace group under its own fixed key and both close at
                // end(false), so switching branches swaps the group's content rather than mixing
                // it.
                if (value.handleState() == SelectionHandleState.Cursor && !readOnly && enabled) {
                    composerImpl.startReplaceGroup(-714666198)
                    androidx.compose.foundation.text.k.d(targetCopy, composerImpl, 0)
                } else {
                    composerImpl.startReplaceGroup(-747377894)
                }
                composerImpl.end(false)
            } else {
                // Skipping keeps the content composed on the previous pass.
                composerImpl.skipToGroupEnd()
            }
        }
    }
