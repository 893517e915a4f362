/*
 * Implements several three-argument composable lambdas in one class, where caseIndex, fixed at
 * construction, picks the body and every body uses the captured string. Arguments arrive untyped
 * as modifier, composer and flags, and each branch casts the ones it needs, so a wrong type throws
 * ClassCastException. Cases 0, 1 and 3 hand the value to other composables, and 2, 6 and 7 show
 * text unless the composer allows skipping. Cases 4 and 5 return a test-tagged modifier, and every
 * other index returns a modifier built around a remembered click callback.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.invokePreferenceItemTitle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.renderSubtitle

// Composable lambdas over a single string value, selected by case index.
class ComposeLambdaCase(
    val value: String,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Any index outside 0 to 7, negatives included, reaches the else branch.
        return when (caseIndex) {
            0 -> {
                renderSubtitle(value, arg1 as Modifier, arg2 as Composer, arg3 as Int)
            }
            1 -> {
                val composer = arg2 as Composer
                val marker = ComposerStatics.marker
                // Ignores the incoming modifier and flags, and gives the card a fresh modifier
                // that fills the full width (fraction 1.0).
                ChefCards.chefCard(value, SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0f), 0.0f, composer, 48)
                Unit
            }
            2 -> {
                val composer = arg2 as AppComposer
                val flags = arg3 as Int
                val buttonMarker = ButtonConstants.marker
                // Skip the body when the composer reports nothing to recompose.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val marker = ComposerStatics.marker
                    TextComposables.text(
                        value, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        262142,
                    )
                } else {
                    // Skipping still moves the composer past the group, so slot positions stay
                    // aligned with the last composition.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                invokePreferenceItemTitle(value, arg1 as Modifier, arg2 as Composer, arg3 as Int)
            }
            4 -> {
                val modifier = arg1 as Modifier
                val composer = arg2 as AppComposer
                // The replace group must be closed by endGroup before returning. Each tag case
                // uses its own key, so their slots are never confused.
                composer.startReplaceGroup(1477342231)
                val marker = ComposerStatics.marker
                // For the value "pasta" the tag becomes "pasta_handOverButton".
                val tagged = TestTagModifiers.testTag(modifier, value + "_handOverButton")
                composer.endGroup(false)
                tagged
            }
            5 -> {
                val modifier = arg1 as Modifier
                val composer = arg2 as AppComposer
                composer.startReplaceGroup(-643529346)
                val marker = ComposerStatics.marker
                val tagged = TestTagModifiers.testTag(modifier, value + "_cookTodayButton")
                composer.endGroup(false)
                tagged
            }
            6 -> {
                val composer = arg2 as AppComposer
                val flags = arg3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val marker = ComposerStatics.marker
                    ExplanationTexts.showCaptionText(value, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val composer = arg2 as AppComposer
                val flags = arg3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val marker = ComposerStatics.marker
                    ExplanationTexts.showBodyText(value, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val modifier = arg1 as Modifier
                val composer = arg2 as AppComposer
                composer.startReplaceGroup(-639102563)
                val marker = ComposerStatics.marker
                // Kotlin's or does not short-circuit, so both changed calls run every time and the
                // number of slots read stays constant.
                val changed = composer.changed(null) or composer.changed(value)
                var onClick = composer.rememberedValue()
                // A new ClickCallback is made only on first composition or when the value changed;
                // otherwise the stored instance is reused.
                if (changed || onClick === RememberSentinel.EMPTY) {
                    onClick = ClickCallback(value)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val clickable = androidx.compose.foundation.b.d(modifier, false, null, null, onClick as () -> Unit, 15)
                composer.endGroup(false)
                clickable
            }
        }
    }
}
