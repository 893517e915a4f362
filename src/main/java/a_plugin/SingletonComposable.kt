/*
 * Dispatches a composable lambda by a fixed index. Index 1 draws a close icon inline, and every
 * other index forwards the composer and flags to a prebuilt composable singleton from a settings
 * or daily guidance screen. Each call casts its two arguments to Composer and Int, so other
 * argument types throw. Index 1 keeps its built ImageVector in CloseIconCache, which all instances
 * share, so the path is built on first use and reused while the cache holds it.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garrorio.mobile.plugin.mg.development.settings.ui.`ComposableSingletons$CoreDevSettingsViewKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.`ComposableSingletons$DailyGuidanceConfirmationSheetKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.`ComposableSingletons$DailyGuidanceNextStepCardKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.`ComposableSingletons$DailyGuidanceNextStepsEmptyListKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.`ComposableSingletons$DailyGuidanceNextStepsListKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.`ComposableSingletons$DailyGuidanceRecipeSliderSheetKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback.`ComposableSingletons$DailyGuidanceFeedbackSheetKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.`ComposableSingletons$CurrentPhaseActionCardKt`

class SingletonComposable(@JvmField val index: Int) : (Any?, Any?) -> Any? {
    override fun invoke(input: Any?, flags: Any?): Any? {
        // The index is fixed per instance; 0 to 28 select named targets, and any other value,
        // negatives included, falls to the last branch.
        when (index) {
            0 -> return `ComposableSingletons$CoreDevSettingsViewKt`.d(input as Composer, flags as Int)
            1 -> {
                val composer: Composer = input as Composer
                val createUninitializedAppButtonView: Int = flags as Int
                val l2: Boolean
                // Skipping is possible only when the low two bits of the flags equal 2: flags 2
                // gives false here, and flags 0, 1 or 3 give true.
                if ((createUninitializedAppButtonView and 3) != 2) {
                    l2 = true
                } else {
                    l2 = false
                }
                // The lowest flag bit is passed to shouldExecute together with that result, so
                // flags 3 gives the pair (1, true) and flags 2 gives (0, false).
                val iconColor: Int = createUninitializedAppButtonView and 1
                // Index 1 also needs the composer to be a SlotComposer; any other Composer
                // implementation fails this cast.
                val modifiers: SlotComposer = composer as SlotComposer
                if (modifiers.shouldExecute(iconColor, l2)) {
                    var blur: ImageVector? = CloseIconCache.icon
                    // A cached icon skips all building; only the first call, or a call after the
                    // cache is cleared, builds and stores it.
                    if (blur == null) {
                        // The icon is 24 dp square with a 24 by 24 viewport, so path units map one
                        // to one onto dp.
                        val builder = ImageVector.Builder("Filled.Close", 24.dp, 24.dp, 24.0f, 24.0f, autoMirror = false)
                        val fill = SolidFill(ColorConstants.iconFill)
                        val joinType = StrokeJoins.defaultJoin
                        // The outline starts at (19, 6.41) and walks twelve corners, all between 5
                        // and 19 on each axis, tracing the two crossing bars of an X as one closed
                        // shape.
                        val path = IconPathBuilder()
                        path.moveTo(19.0f, 6.41f)
                        path.lineTo(17.59f, 5.0f)
                        path.lineTo(12.0f, 10.59f)
                        path.lineTo(6.41f, 5.0f)
                        path.lineTo(5.0f, 6.41f)
                        path.lineTo(10.59f, 12.0f)
                        path.lineTo(5.0f, 17.59f)
                        path.lineTo(6.41f, 19.0f)
                        path.lineTo(12.0f, 13.41f)
                        path.lineTo(17.59f, 19.0f)
                        path.lineTo(19.0f, 17.59f)
                        path.lineTo(13.41f, 12.0f)
                        path.close()
                        // Adds the finished path nodes to the builder with the fill and join
                        // style; build runs after this so the path is part of the icon.
                        ImageVector.Builder.d(builder, path.nodes, fill, joinType)
                        blur = builder.build()
                        // Stored after building so later calls, from this or any other instance,
                        // reuse the same ImageVector.
                        CloseIconCache.icon = blur
                    }
                    IconRenderer.drawIcon(blur, "Close", null, 0L, modifiers, 48, 12)
                } else {
                    modifiers.skipToGroupEnd()
                }
                // Index 1 returns Unit whether the icon was drawn or the group was skipped.
                return Unit
            }
            // Indexes 2 to 10 all go to current phase action card singletons in a letter order
            // that differs from the index order, so renumbering must keep each pairing.
            2 -> return `ComposableSingletons$CurrentPhaseActionCardKt`.d(input as Composer, flags as Int)
            3 -> return `ComposableSingletons$CurrentPhaseActionCardKt`.e(input as Composer, flags as Int)
            4 -> return `ComposableSingletons$CurrentPhaseActionCardKt`.i(input as Composer, flags as Int)
            5 -> return `ComposableSingletons$CurrentPhaseActionCardKt`.a(input as Composer, flags as Int)
            6 -> return `ComposableSingletons$CurrentPhaseActionCardKt`.h(input as Composer, flags as Int)
            7 -> return `ComposableSingletons$CurrentPhaseActionCardKt`.f(input as Composer, flags as Int)
            8 -> return `ComposableSingletons$CurrentPhaseActionCardKt`.b(input as Composer, flags as Int)
            9 -> return `ComposableSingletons$CurrentPhaseActionCardKt`.c(input as Composer, flags as Int)
            10 -> return `ComposableSingletons$CurrentPhaseActionCardKt`.g(input as Composer, flags as Int)
            11 -> return `ComposableSingletons$DailyGuidanceConfirmationSheetKt`.a(input as Composer, flags as Int)
            // Indexes 12 to 16 go to feedback sheet singletons, again in their own letter order.
            12 -> return `ComposableSingletons$DailyGuidanceFeedbackSheetKt`.e(input as Composer, flags as Int)
            13 -> return `ComposableSingletons$DailyGuidanceFeedbackSheetKt`.a(input as Composer, flags as Int)
            14 -> return `ComposableSingletons$DailyGuidanceFeedbackSheetKt`.c(input as Composer, flags as Int)
            15 -> return `ComposableSingletons$DailyGuidanceFeedbackSheetKt`.d(input as Composer, flags as Int)
            16 -> return `ComposableSingletons$DailyGuidanceFeedbackSheetKt`.b(input as Composer, flags as Int)
            17 -> return `ComposableSingletons$DailyGuidanceNextStepCardKt`.b(input as Composer, flags as Int)
            18 -> return `ComposableSingletons$DailyGuidanceNextStepCardKt`.a(input as Composer, flags as Int)
            19 -> return `ComposableSingletons$DailyGuidanceNextStepsEmptyListKt`.a(input as Composer, flags as Int)
            // Indexes 20 to 26 go to next steps list singletons, with the same care needed for
            // their pairing.
            20 -> return `ComposableSingletons$DailyGuidanceNextStepsListKt`.g(input as Composer, flags as Int)
            21 -> return `ComposableSingletons$DailyGuidanceNextStepsListKt`.b(input as Composer, flags as Int)
            22 -> return `ComposableSingletons$DailyGuidanceNextStepsListKt`.d(input as Composer, flags as Int)
            23 -> return `ComposableSingletons$DailyGuidanceNextStepsListKt`.f(input as Composer, flags as Int)
            24 -> return `ComposableSingletons$DailyGuidanceNextStepsListKt`.e(input as Composer, flags as Int)
            25 -> return `ComposableSingletons$DailyGuidanceNextStepsListKt`.a(input as Composer, flags as Int)
            26 -> return `ComposableSingletons$DailyGuidanceNextStepsListKt`.c(input as Composer, flags as Int)
            // Indexes 27 and 28, and every value not matched above, go to recipe slider sheet
            // singletons.
            27 -> return `ComposableSingletons$DailyGuidanceRecipeSliderSheetKt`.e(input as Composer, flags as Int)
            28 -> return `ComposableSingletons$DailyGuidanceRecipeSliderSheetKt`.c(input as Composer, flags as Int)
            else -> return `ComposableSingletons$DailyGuidanceRecipeSliderSheetKt`.a(input as Composer, flags as Int)
        }
    }
}
