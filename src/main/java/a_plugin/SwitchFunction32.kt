/*
 * Three-argument lambda that chooses its behaviour from switchOn. Case 0 renders
 * additionalPhotoInformationContent with the wrapped function. Case 1 passes the current pointer
 * sample's position to function. Any other value renders a CookingPill with a remembered semantics
 * block and a remembered click callback.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.evromex.android.foryou.presentation.view.composable.CookingPill
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.additionalPhotoInformationContent

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

class SwitchFunction32(val function: Function1<Any?, Any?>, val switchOn: Int) :
    Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (switchOn) {
        // The three arguments are cast to Modifier, Composer and Int in that order, so a mismatch
        // throws ClassCastException.
        0 -> additionalPhotoInformationContent(function, p1 as Modifier, p2 as Composer, p3 as Int)
        1 -> {
            // Only the current sample's packedPosition reaches function, wrapped in a new
            // PackedPosition, and the call returns Unit.
            p1 as PointerSample?
            val current = p2 as PointerSample
            p3 as PackedPosition?
            function.invoke(PackedPosition(current.packedPosition))
            Unit
        }
        else -> {
            p1 as AnimatedVisibilityScope
            val composer = p2 as Composer
            // The pill gets a fill layout modifier built from the empty root modifier.
            val modifier = ModifierLayout.fill(ModifierRoot.empty)
            val composerImpl = composer as ComposerImplementation
            // Remembered values are created once and reused across recompositions
            var semanticsBlock = composerImpl.rememberedValue()
            val empty = RememberSlots.empty
            // The empty sentinel marks a slot that has not been written yet, so the semantics
            // block is created only on the first composition.
            if (semanticsBlock === empty) {
                semanticsBlock = SemanticsBlock(24)
                composerImpl.updateRememberedValue(semanticsBlock)
            }
            val semanticsModifier = SemanticsModifiers.semantics(modifier, false, semanticsBlock as Function1<*, *>)
            // The slots are read in a fixed order on every composition, first the semantics block
            // and then the callback. The callback is rebuilt when function changes, so a click
            // never reaches an outdated function.
            val functionChanged = composerImpl.changed(function)
            var onClick = composerImpl.rememberedValue()
            if (functionChanged || onClick === empty) {
                onClick = ForwardingCallback(function, 13)
                composerImpl.updateRememberedValue(onClick)
            }
            CookingPill(onClick as Function1<*, *>, semanticsModifier, null, composerImpl, 0)
            Unit
        }
    }
}
