/*
 * Gives composable content chosen by index. Index 0 delegates to the cooked-meals week content.
 * Index 1 lays the items out in a padded, full-width lazy column with 8 spacing. Any other index
 * delegates to the goal-fit card content. The untyped arguments are cast to a scope or padding, a
 * composer and change flags.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals.cookedMealsWeekFlowContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.card.ui.goalFitCardFlowRowContent

class SectionContentLambda(
    private val items: List<*>,
    private val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (index) {
            0 -> cookedMealsWeekFlowContent(items, arg as ContentScope, composerArg as Composer, changedArg as Int)
            1 -> {
                val padding = arg as ContentPadding
                val composer = composerArg as ComposerBackend
                var flags = changedArg as Int
                // When bits 2 and 4 are both clear, the padding's change state is unknown and is
                // compared now. For example, flags 0 with unchanged padding becomes 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(padding)) 4 else 2
                }
                // The group can be skipped only when the masked flags equal 18. Flags 2 from the
                // step above give 2, so the work runs.
                if (composer.shouldRun(flags and 1, (flags and 0x13) != 18)) {
                    val defaults = CompositionDefaults.defaultValue
                    val modifier = SizeModifiers.fillWidth(PaddingModifiers.withPadding(EmptyModifier.INSTANCE, padding), 1.0f)
                    val verticalArrangement = Arrangement.top
                    val horizontalAlignment = Alignment.start
                    val spacing = Arrangement.spacedBy(8)
                    // The content builder is remembered and rebuilt only when items change or
                    // nothing is stored yet.
                    val itemsChanged = composer.changed(items)
                    var content = composer.rememberedValue()
                    if (itemsChanged || content === RememberSentinel.EMPTY) {
                        content = ListContentBuilder(items, 0)
                        composer.updateRememberedValue(content)
                    }
                    LazyLists.column(
                        modifier, null, null, spacing, null, null, false, null,
                        content as Function1<Any?, Unit>, composer, 24576, 494,
                    )
                } else {
                    // Skipping keeps the previously composed output.
                    composer.skipGroup()
                }
                Unit
            }
            else -> goalFitCardFlowRowContent(items, arg as ContentScope, composerArg as Composer, changedArg as Int)
        }
    }
}
