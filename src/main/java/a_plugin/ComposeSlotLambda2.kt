/*
 * Acts as a three-argument composable slot whose behavior is chosen by slotType, with one captured
 * content object and an enabled flag. Type 0 forwards to the next-step card content. Types 1 and 2
 * check the changed bits and either render or skip to the group end. Type 2 renders a top app bar
 * item whose title is a remembered lambda over the captured content. Any other type measures a
 * child and reports its size along with a placement action.
 */
package a_plugin

import androidx.compose.animation.h
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.s
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.nextStepCardContent

class ComposeSlotLambda2(
    private val content: Any?,
    private val enabled: Boolean,
    private val slotType: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds only the type-2 slot, so the content must be a two-argument function.
     */
    constructor(enabled: Boolean, content: Function2<*, *, *>) : this(content, enabled, 2)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) : Any? {
        when(slotType) {
            0 -> {
                return nextStepCardContent(
                    content as DailyGuidanceStep,
                    enabled,
                    p1 as CardScope,
                    p2 as Composer,
                    p3 as Int,
                )
            }
            1 -> {
                val row = content as MyRecipeRowUIState
                val changed = p3 as Int
                val composer = p2 as GroupComposer
                // Renders unless the masked bits equal 16; for example changed = 16 gives 16 and
                // 0x11 = 16, passing false, while changed = 0 passes true.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    renderCollectionRow(row, enabled, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val trigger = content as Function2<*, *, *>
                val trigger2 = p1 as TopAppBarScope
                var changed = p3 as Int
                // When bits masked by 6 are clear, the scope's change state is not yet known, so
                // it is filled in as 4 if the composer reports the scope changed, else 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((p2 as GroupComposer).changed(trigger2)) 4 else 2)
                }
                val composer = p2 as GroupComposer
                // Same check as type 1, but with mask 0x13 against 18, so it also covers the bits
                // just filled in for the scope.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val modifier3 = PaddingModifiers.padding(ModifierCompanion.instance, dimenDp(composer, R.dimen.spacing_2s))
                    val titleContent = ComposableLambdas.rememberLambda(46223439, ContentLambda(1, trigger), composer)
                    h.d(
                        trigger2,
                        enabled,
                        modifier3,
                        null,
                        null,
                        null,
                        titleContent,
                        composer,
                        (changed and 0xe) or 0x180000,
                        28,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val update = content as ComposeState2
                val onActionSlotEvent = p1 as s
                // The child is measured with the given constraints, and its width and height
                // become the reported size, so the placement action sees the same placeable.
                val placeable = (p2 as MeasurableItem).measure(p3 as ConstraintsValue)
                return onActionSlotEvent.Q(placeable.width, placeable.height, MultiActionFunction(
                    update,
                    enabled,
                    placeable,
                    6,
                ))
            }
        }
    }

}
